package o1;

/**
 * Stand-in for the game engine's 2D point.
 */
public class g_2 {

	public float f;
	public float g;

	public g_2(float x, float y) {
		f = x;
		g = y;
	}
}
