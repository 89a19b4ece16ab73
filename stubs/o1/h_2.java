package o1;

/**
 * Stand-in for the game engine's 3D point.
 */
public class h_2 {

	public float f;
	public float g;
	public float h;

	public h_2 j(float x, float y, float z) {
		f = x;
		g = y;
		h = z;
		return this;
	}
}
