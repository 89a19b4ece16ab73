package h1;

/**
 * Stand-in for the game engine's wallpaper listener: launcher offsets and preview state.
 */
public interface q_2 {
	void b(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
	void h(boolean preview);
}
