package d1;

import g1.FileHandle;

import k1.j_2;

/**
 * Texture data read from a file when the texture asks for it.
 */
public class b_2 implements k1.TextureData {

	public final FileHandle file;
	public final int size;

	public b_2(FileHandle file, j_2 pixmap, j_2.c_2 format, boolean mipmaps, int size) {
		this.file = file;
		this.size = size;
	}

	@Override public j_2 pixmap() {
		//size is only the read buffer's first size
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(size);
		try (java.io.InputStream stream = file.read()) {
			stream.transferTo(bytes);
		} catch (java.io.IOException e) {
			throw new RuntimeException("cannot read " + file.path, e);
		}
		byte[] data = bytes.toByteArray();
		return new j_2(data, 0, data.length);
	}
}
