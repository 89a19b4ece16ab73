package d1;

/**
 * Base of the scene's sprites: position, bounds and width.
 */
public class a_2 {

	//position
	public final o1.g_2 a;
	//bounds
	public final Bounds b;
	//width
	public float c;

	public static class Bounds {
		public float h;//width
		public float i;//height
	}

	public a_2(float x, float y, float width, float height) {
		this.a = new o1.g_2(x, y);
		this.b = new Bounds();
		this.b.h = width;
		this.b.i = height;
		this.c = width;
	}
}
