package g1;

/**
 * Stand-in for the game engine's static access point: graphics, input, files and GL of the
 * running wallpaper. The backend stand-in (h1.LiveWallpaperService) sets these fields.
 */
public final class f_2 {

	public static Graphics b;
	public static Input d;
	public static Files e;
	public static GL h;

	public static class Graphics {
		public int width;
		public int height;
		public float delta;

		public int getWidth() {return width;}
		public int getHeight() {return height;}

		//seconds since the last frame
		public float a() {return delta;}
	}

	public static class Input {
		public InputProcessor processor;

		//the processor that gets touches
		public void a(InputProcessor processor) {this.processor = processor;}
	}

	public static class Files {
		public final android.content.res.AssetManager assets;

		public Files(android.content.res.AssetManager assets) {this.assets = assets;}

		//a handle on an asset
		public FileHandle a(String path) {return new FileHandle(assets, path);}
	}

	//renderer stand-in: clears nothing
	public static class GL {
		public void glClearColor(float red, float green, float blue, float alpha) {}
		public void glClear(int mask) {}
	}
}
