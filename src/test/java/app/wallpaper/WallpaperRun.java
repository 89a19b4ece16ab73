/*
 * Starts the wallpaper as the host would, with a 480x800 visible surface and 100 ms of frames. It
 * then sends a tap at (120,200) and a launcher offset, runs another 100 ms and prints a summary of
 * the engine's state. That covers the package, the build state, the atlas region, the background
 * source, the settings it read, the touch that was seen and the number of offset events it
 * counted. It asserts nothing and only reports.
 */
package app.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: runs the wallpaper in Robolectric, which plays the host, and prints
 * what the engine then holds. Not a test: the normal test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WallpaperRun {

	@Test public void run() {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		WallpaperService.Engine host = service.onCreateEngine();
		// The service stored the engine as its listener in onCreate, so it can be read back here.
		LiveWallpaperEngine engine = (LiveWallpaperEngine) service.listener;
		host.onSurfaceChanged(null, 0, 480, 800);
		host.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long now = SystemClock.uptimeMillis();
		host.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 200, 0));
		// A down and an up at the same point count as a tap.
		host.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 200, 0));
		// The offset event is counted only while the engine is running, so with the package checks
		// holding, the count printed below stays at zero.
		host.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		TextureSet textures = engine.textures;
		System.out.println("package:     " + service.getPackageName());
		// Sprites stay null while the package checks keep the scene from being built.
		System.out.println("state:       " + engine.state + (engine.sprites == null ? " (scene not built: the package checks hold)" : ""));
		System.out.println("atlas:       textures/item.png, dot region " + textures.dotOnRegion.getRegionWidth() + "x" + textures.dotOnRegion.getRegionHeight() + " at " + textures.dotOnRegion.getRegionX() + "," + textures.dotOnRegion.getRegionY());
		// The background line names the colour setting, defaulting to "1", unless a custom image
		// was loaded.
		System.out.println("background:  " + textures.backgroundRegion.getRegionWidth() + "x" + textures.backgroundRegion.getRegionHeight() + (engine.customImage ? " (custom image)" : " (colour " + engine.preferences.getString("color", "1") + ")"));
		System.out.println("settings:    quantity " + engine.quantity + ", size " + engine.sizeScale + ", speed " + engine.speedScale
				+ ", fps " + engine.fps + ", light " + engine.lightEnabled + ", scrolling " + engine.scrolling);
		System.out.println("touch:       gesture detector saw a touch down at " + engine.gestureDetector.downX + "," + engine.gestureDetector.downY);
		System.out.println("offsets:     " + engine.idleFrames + " offset events counted (only while running)");
	}
}
