package k1;

/**
 * Stand-in for the game engine's pixmap: an image decoded with Android's BitmapFactory.
 */
public class j_2 {

	public enum c_2 {RGB565}

	public final android.graphics.Bitmap bitmap;

	public j_2(byte[] encoded, int offset, int length) {
		bitmap = android.graphics.BitmapFactory.decodeByteArray(encoded, offset, length);
		if (bitmap == null) throw new IllegalArgumentException("not an image");
	}
}
