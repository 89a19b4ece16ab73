package l1;

/**
 * Stand-in for the game engine's sprite batch. It is no renderer: it keeps its colour and draws
 * nothing.
 */
public class e_2 {

	public final float[] color = {1, 1, 1, 1};

	//projection
	public void m(float[] projection) {}
	//blending on
	public void g() {}
	//begin
	public void c() {}
	//end
	public void h() {}
	//blend function
	public void b(int source, int destination) {}

	public void l(float red, float green, float blue, float alpha) {
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		color[3] = alpha;
	}

	//draw a region
	public void e(f_2 region, float x, float y, float width, float height) {}
}
