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
	//projection, column major
	public final float[] f = new float[16];

	public i_2(float width, float height) {
		this.j = width;
		this.k = height;
	}

	//update the projection
	public void c() {
		f[0] = 2 / j;
		f[5] = 2 / k;
		f[10] = -1;
		f[12] = -a.f * 2 / j;
		f[13] = -a.g * 2 / k;
		f[15] = 1;
	}

	//surface pixels to world, in place
	public h_2 a(h_2 v) {
		v.f = v.f / g1.f_2.b.getWidth() * j - j / 2 + a.f;
		v.g = (1 - v.g / g1.f_2.b.getHeight()) * k - k / 2 + a.g;
		return v;
	}
}
