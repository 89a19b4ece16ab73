package m1;

import k1.j_2;

/**
 * Stand-in for the game engine's texture data over a pixmap.
 */
public class i_2 implements k1.TextureData {

	public final j_2 pixmap;

	public i_2(j_2 pixmap, j_2.c_2 format, boolean mipmaps, boolean disposePixmap) {
		this.pixmap = pixmap;
	}

	@Override public j_2 pixmap() {
		return pixmap;
	}
}
