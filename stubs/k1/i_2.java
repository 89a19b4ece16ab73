package k1;

import o1.h_2;

/**
 * Stand-in for the game engine's orthographic camera.
 */
public class i_2 {

	//viewport width and height
	public float j;
	public float k;
	//position
	public final h_2 a = new h_2();
	//projection; the batch stand-in draws nothing, so it stays as it is
	public final float[] f = new float[16];

	public i_2(float width, float height) {
		this.j = width;
		this.k = height;
	}

	//update
	public void c() {}

	//surface pixels to world, in place
	public h_2 a(h_2 v) {
		v.f = v.f / g1.f_2.b.getWidth() * j - j / 2 + a.f;
		v.g = (1 - v.g / g1.f_2.b.getHeight()) * k - k / 2 + a.g;
		return v;
	}
}
