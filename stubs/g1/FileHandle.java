package g1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine's file handle: an asset read through the service's AssetManager.
 */
public class FileHandle {

	public final android.content.res.AssetManager assets;
	public final String path;

	public FileHandle(android.content.res.AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path + "/" + name);
	}

	public InputStream read() throws IOException {
		return assets.open(path);
	}

	public String readString() throws IOException {
		try (InputStream stream = read()) {
			return new String(stream.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
