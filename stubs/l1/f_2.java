package l1;

import k1.l_2;

/**
 * Stand-in for the game engine's texture region: a rectangle of a texture.
 */
public class f_2 {

	public final l_2 texture;
	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public f_2(l_2 texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int c() {return width;}
	public int b() {return height;}
}
