/*
 * Decodes an image file into a pixmap when the texture asks for one. prepare reads the whole file
 * into memory, decodes it and records its width and height. consumePixmap hands the pixmap over
 * and clears the field, so isPrepared turns false and the next upload has to call prepare again.
 * Because the data reports itself as managed, the texture can call prepare again later to rebuild
 * itself from the file.
 */
package d1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Texture data read from a file when the texture asks for it.
 */
public class SizedFileTextureData implements TextureData {

	public final FileHandle file;
	public final int size;
	public Pixmap pixmap;
	public Pixmap.Format format;
	public final boolean mipmaps;
	public int width;
	public int height;

	public SizedFileTextureData(FileHandle file, Pixmap pixmap, Pixmap.Format format, boolean mipmaps, int size) {
		this.file = file;
		this.pixmap = pixmap;
		this.format = format;
		this.mipmaps = mipmaps;
		this.size = size;
	}

	@Override public TextureDataType getType() {return TextureDataType.Pixmap;}

	@Override public boolean isPrepared() {return pixmap != null;}

	@Override public void prepare() {
		//size is only the read buffer's first size
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(size);
		try (java.io.InputStream stream = file.read()) {
			stream.transferTo(bytes);
		} catch (java.io.IOException e) {
			// A read error is rethrown as libgdx's unchecked exception, so callers of prepare need
			// no throws clause.
			throw new GdxRuntimeException("cannot read " + file, e);
		}
		byte[] data = bytes.toByteArray();
		pixmap = new Pixmap(data, 0, data.length);
		width = pixmap.getWidth();
		height = pixmap.getHeight();
		// A format passed to the constructor is kept as it is; only null is replaced by the
		// decoded image's own format.
		if (format == null) format = pixmap.getFormat();
	}

	@Override public Pixmap consumePixmap() {
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	/**
	 * True tells the texture to dispose the pixmap after uploading it, so each later upload needs
	 * a fresh decode from prepare.
	 */
	@Override public boolean disposePixmap() {return true;}

	@Override public void consumeCustomData(int target) {
		// The texture calls this only for custom data, and getType reports Pixmap here.
		throw new GdxRuntimeException("holds a pixmap");
	}

	@Override public int getWidth() {return width;}

	@Override public int getHeight() {return height;}

	@Override public Pixmap.Format getFormat() {return format;}

	@Override public boolean useMipMaps() {return mipmaps;}

	@Override public boolean isManaged() {return true;}
}
