package app.wallpaper;

/**
 * The wallpaper service that the manifest names: it starts the engine.
 */
public class LiveWallpaper extends com.badlogic.gdx.backends.android.LiveWallpaperService {

	/**
	 * The engine passed here is the listener that gets the wallpaper's callbacks.
	 */
	@Override public void onCreateApplication() {
		initialize(new LiveWallpaperEngine(this));
	}
}
