package l1;

/**
 * Stand-in for the game engine's sprite batch. It is no renderer: it draws nothing.
 */
public class e_2 {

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
	//colour
	public void l(float red, float green, float blue, float alpha) {}
	//draw a region
	public void e(f_2 region, float x, float y, float width, float height) {}
}
