package k1;

/**
 * Stand-in for the game engine's texture: holds the decoded pixels and its filters.
 */
public class l_2 {

	public enum a_2 {Linear, Nearest}

	public j_2 pixmap;
	public a_2 minFilter = a_2.Nearest;
	public a_2 magFilter = a_2.Nearest;

	public l_2(TextureData data) {
		pixmap = data.pixmap();
	}

	//filters
	public void c(a_2 min, a_2 mag) {
		minFilter = min;
		magFilter = mag;
	}

	//dispose
	public void k() {
		pixmap.bitmap.recycle();
	}
}
