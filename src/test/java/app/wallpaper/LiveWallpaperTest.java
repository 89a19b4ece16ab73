/*
 * Drives the wallpaper end to end under Robolectric. start creates the service and its host engine
 * and shows a 480x800 surface. frame advances the main looper so the host's scheduled render runs.
 * set writes a setting and forwards it to the engine. build runs a frame, then builds the scene
 * and marks it running. Touches and launcher offsets go through the host engine, and recordUploads
 * wraps the GL to read texture pixels back. The tests share the fields engine and host, so start
 * must run before any helper.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs, through the service as the host starts it. The package checks stay in force, so the
 * tests that need a scene call onSharedPreferenceChanged and initScene themselves.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {

	/**
	 * Writing here alone does not reach the engine, as the package-check test shows, so set
	 * forwards each change itself.
	 */
	SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
	LiveWallpaperEngine engine;
	WallpaperService.Engine host;

	//the host: service, engine, a 480x800 surface, visible
	void start() {
		// setupService calls onCreate, which runs onCreateApplication; that stores the engine as
		// the service's listener, which is why the cast below works.
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		host = service.onCreateEngine();
		engine = (LiveWallpaperEngine) service.listener;
		// The first size change sets up Gdx and calls create on the engine, then resize with
		// 480x800.
		host.onSurfaceChanged(null, 0, 480, 800);
		host.onVisibilityChanged(true);
		frame();
	}

	void frame() {
		// Moves the looper clock 10 ms ahead and runs the frames that fall due, each one a render
		// with its own delta.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	//writes settings and tells the engine, as the listener would
	void set(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		// The value's type picks the setter: most settings such as quantity are stored as strings
		// ("12"), custom_orientation as an int, and any other type fails the String cast.
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) editor.putInt(key, (Integer) value);
		else editor.putString(key, (String) value);
		// commit writes synchronously, so the engine reads the new value when it is told of the
		// change below.
		editor.commit();
		engine.onSharedPreferenceChanged(preferences, key);
	}

	//a frame loads what changed, then the scene is built as the package check would
	void build() {
		frame();
		engine.initScene();
		// The package checks leave the engine in Setup, so the state is forced to Running here to
		// let frames update the scene.
		engine.state = LiveWallpaperEngine.EngineState.Running;
	}

	void touch(int action, float x, float y) {
		// The stub host casts the coordinates to int and sends every touch as pointer 0 with the
		// left button.
		host.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	//a 300x200 JPEG, left half red, right half blue
	String writeImage() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		// Columns 0 to 149 turn red, so the left half is red and the right half stays blue; JPEG
		// quality 95 keeps the colours close enough for the thresholds used below.
		for (int x = 0; x < 150; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, Color.RED);
		File file = File.createTempFile("custom", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// The path is given as a file URI string, the form the load_custom setting takes.
		return "file://" + file.getAbsolutePath();
	}

	void customBackdrop() throws Exception {
		set("load_custom", writeImage());
		set("custom", true);
		build();
	}

	ShortBuffer uploaded;
	int uploadedWidth;

	//keeps the RGB565 pixels of each texture that is sent to the GL
	void recordUploads() {
		GL20 gl = Gdx.gl;
		// The original GL is kept in a local, so every call is still passed on to it after the
		// pixels are recorded; both Gdx.gl and Gdx.gl20 are replaced.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			if (method.getName().equals("glTexImage2D")) {
				// glTexImage2D takes width as argument 3 and the pixels as argument 8. The pixels
				// are copied as native-order shorts through a duplicate, so the upload's buffer
				// position is left alone. Only the latest upload is kept.
				uploaded = ShortBuffer.allocate(((ByteBuffer) args[8]).remaining() / 2).put(((ByteBuffer) args[8]).duplicate().order(ByteOrder.nativeOrder()).asShortBuffer());
				uploadedWidth = (Integer) args[3];
			}
			return method.invoke(gl, args);
		});
	}

	int red(int x, int y) {
		// RGB565 keeps red in the top 5 bits and blue in the low 5, so both results range from 0
		// to 31; pixels are read row by row, at y times the width plus x.
		return uploaded.get(y * uploadedWidth + x) >> 11 & 31;
	}

	int blue(int x, int y) {
		return uploaded.get(y * uploadedWidth + x) & 31;
	}

	ParticleEmitter light() {
		// The light is taken to be the first emitter of the engine's particle effect.
		return engine.particles.effect.getEmitters().first();
	}

	/**
	 * Reading settings before start shows that the engine reads them during start-up, and a touch
	 * through the host reaches the gesture detector.
	 */
	@Test public void startLoadsAtlasInstallsDetectorAndReadsSettings() {
		preferences.edit().putString("quantity", "20").putBoolean("scrolling", true).commit();
		start();
		assertEquals(88, engine.textures.dotOnRegion.getRegionX());
		assertSame(engine.gestureDetector, Gdx.input.getInputProcessor());
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(100, engine.gestureDetector.downX, 0);
		assertEquals(20, engine.quantity);
		assertTrue(engine.scrolling);
		assertNotNull(engine.textures.backgroundRegion);
	}

	@Test public void packageChecksKeepListenerOffAndSceneUnbuilt() {
		start();
		preferences.edit().putString("quantity", "7").commit();
		// Without the forwarded call, the engine keeps its old quantity.
		assertNotEquals(7, engine.quantity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// 200 ms of frames still leave the scene unbuilt.
		assertEquals(LiveWallpaperEngine.EngineState.Setup, engine.state);
		assertNull(engine.sprites);
	}

	@Test public void sceneBuildsSpritesBackdropAndLight() {
		start();
		set("quantity", "12");
		set("size", "2");
		set("light", false);
		build();
		// Each asserted range ends at the value given for size 2: odd indices use the pixel region
		// at 2 to 6, even indices below 10 the dark dot at 24 to 72, and even indices from 10 the
		// lit dot at 12 to 24.
		assertEquals(12, engine.sprites.length);
		for (int i = 0; i < 12; i++) {
			DustSprite sprite = engine.sprites[i];
			float size = sprite.bounds.width;
			if (i % 2 == 1) {
				assertSame(engine.textures.pixelRegion, sprite.region);
				assertTrue(size >= 2 && size <= 6);
			} else if (i < 10) {
				assertSame(engine.textures.dotOffRegion, sprite.region);
				assertTrue(size >= 24 && size <= 72);
			} else {
				assertSame(engine.textures.dotOnRegion, sprite.region);
				assertTrue(size >= 12 && size <= 24);
			}
		}
		FadingSprite backdrop = engine.backdrop;
		// The backdrop covers the whole 480x800 surface on both axes.
		assertTrue(backdrop.position.x <= 0 && backdrop.position.x + backdrop.bounds.width >= 480);
		assertTrue(backdrop.position.y <= 0 && backdrop.position.y + backdrop.bounds.height >= 800);
		assertNull(engine.particles);

		set("light", true);
		build();
		// With the light on, the rebuilt scene parks the emitter at x -200, off the screen.
		assertEquals(-200, light().getX(), 0);
	}

	@Test public void frameEasesBackdropMovesAndFadesDustAndKeepsFps() {
		start();
		set("quantity", "6");
		build();
		engine.backdrop.target.x = -100;
		float top = engine.backdrop.position.y;
		engine.backdrop.target.y = top - 100;
		float[] x = new float[6], y = new float[6], value = new float[6];
		for (int i = 0; i < 6; i++) {
			x[i] = engine.sprites[i].position.x;
			y[i] = engine.sprites[i].position.y;
			value[i] = engine.sprites[i].currentValue;
		}
		long begin = System.currentTimeMillis();
		set("fps", "20");
		frame();
		assertTrue(System.currentTimeMillis() - begin >= 50);
		assertEquals(-10, engine.backdrop.position.x, 0.001);
		// One frame moves the backdrop 10 of the 100 pixels toward its target on each axis.
		assertEquals(top - 10, engine.backdrop.position.y, 0.001);
		for (int i = 0; i < 6; i++) {
			assertTrue(x[i] != engine.sprites[i].position.x || y[i] != engine.sprites[i].position.y);
			// Every sprite must both have moved and changed its fade value during the frame.
			assertNotEquals(value[i], engine.sprites[i].currentValue, 0);
		}
	}

	@Test public void settingsSetFieldsAndAskForRebuild() {
		start();
		build();
		set("speed", "2");
		// The speed setting changes the scale but leaves the scene running, while the size setting
		// below sends it back to Setup for a rebuild.
		assertEquals(2, engine.speedScale, 0);
		assertEquals(LiveWallpaperEngine.EngineState.Running, engine.state);
		set("size", "3");
		assertEquals(3, engine.sizeScale, 0);
		assertEquals(LiveWallpaperEngine.EngineState.Setup, engine.state);

		engine.state = LiveWallpaperEngine.EngineState.Running;
		preferences.edit().putString("quantity", "9").putBoolean("light_dragging", false).putString("fps", "10").commit();
		// The empty key makes the engine read every setting at once. That gives quantity 9,
		// dragging off, a frame delay of 1000 / 10 = 100 ms and a pending reload.
		engine.onSharedPreferenceChanged(preferences, "");
		assertEquals(9, engine.quantity);
		assertFalse(engine.lightDragging);
		assertEquals(100, engine.frameDelay);
		assertTrue(engine.needsReload);
		assertEquals(LiveWallpaperEngine.EngineState.Setup, engine.state);
	}

	@Test public void launcherOffsetsMoveBackdropAfterAFewEvents() throws Exception {
		start();
		set("scrolling", true);
		customBackdrop();
		float centre = engine.backdrop.target.x;
		for (int i = 0; i < 4; i++) host.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// The first four offset events leave the backdrop target centred.
		assertEquals(centre, engine.backdrop.target.x, 0);
		host.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// The fifth event applies offset 1, which puts the right edge of the backdrop on the
		// screen's right edge: the target is 480 minus the backdrop width.
		assertEquals(480 - engine.backdrop.width, engine.backdrop.target.x, 0);

		set("scrolling", false);
		host.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// With scrolling off, an offset event recentres the backdrop at (480 - width) / 2.
		assertEquals((480 - engine.backdrop.width) / 2, engine.backdrop.target.x, 0);
		set("scrolling", true);
		engine.previewStateChange(true);
		host.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// In preview, offsets also leave the backdrop centred even with scrolling on.
		assertEquals((480 - engine.backdrop.width) / 2, engine.backdrop.target.x, 0);

		host.onVisibilityChanged(false);
		host.onVisibilityChanged(true);
		// Hiding and showing the wallpaper resets the count of offset events to zero.
		assertEquals(0, engine.idleFrames);
	}

	@Test public void touchMovesLightAndDragScrollsWithinLimits() throws Exception {
		start();
		set("scrolling", true);
		customBackdrop();
		touch(MotionEvent.ACTION_DOWN, 120, 200);
		assertEquals(120, light().getX(), 0.001);
		// The light's y is flipped from the touch: 800 - 200 = 600.
		assertEquals(600, light().getY(), 0.001);
		touch(MotionEvent.ACTION_UP, 120, 200);
		assertEquals(-200, light().getX(), 0);
		// Lifting the finger parks the light at x -200 and stops it emitting continuously; the
		// next touch down turns continuous emission back on.
		assertFalse(light().isContinuous());

		float centre = engine.backdrop.target.x;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertTrue(light().isContinuous());
		touch(MotionEvent.ACTION_MOVE, 150, 100);
		assertEquals(150, light().getX(), 0.001);
		// A 50-pixel drag moves the backdrop target by 6.
		assertEquals(centre + 6, engine.backdrop.target.x, 0);
		for (int i = 0; i < 30; i++) touch(MotionEvent.ACTION_MOVE, 160 + i * 10, 100);
		//momentum stops at a quarter of the overflow
		float limit = engine.touchListener.maxScroll;
		// After 30 more moves, the target has advanced in steps of 6 and holds at the last whole
		// step below maxScroll.
		assertEquals(centre + (int) (limit / 6) * 6, engine.backdrop.target.x, 0);
	}

	@Test public void backgroundsFollowColourCustomImageAndFallback() throws Exception {
		start();
		set("color", "2");
		set("smooth", false);
		frame();
		assertEquals("textures/background2.jpg", ((d1.SizedFileTextureData) engine.textures.backgroundTexture.getTextureData()).file.path());
		// Turning smooth off gives the item texture Nearest magnification.
		assertEquals(Texture.TextureFilter.Nearest, engine.textures.itemTexture.getMagFilter());

		recordUploads();
		set("custom_orientation", 90);
		set("load_custom", writeImage());
		set("custom", true);
		frame();
		assertTrue(engine.customImage);
		int size = engine.textures.backgroundRegion.getRegionWidth();
		// With custom_orientation 90 the 300x200 image ends up in a square region, and the
		// uploaded texture has the same width.
		assertEquals(size, engine.textures.backgroundRegion.getRegionHeight());
		assertEquals(size, uploadedWidth);
		assertTrue(red(size / 2, 100) > 25 && blue(size / 2, 100) < 6);
		// After the quarter turn, the red left half lies in the top rows and the blue half in the
		// bottom rows, checked at mid-width 100 px from each end.
		assertTrue(blue(size / 2, size - 100) > 25 && red(size / 2, size - 100) < 6);

		set("load_custom", "file:///nothing/here.jpg");
		frame();
		assertFalse(engine.customImage);
		// A file that cannot be read turns customImage off and brings back the built-in
		// background, whose region is 1022 high.
		assertEquals(1022, engine.textures.backgroundRegion.getRegionHeight());
	}

	@Test public void resizeToAnotherOrientationAsksForRebuild() {
		start();
		build();
		RuntimeEnvironment.setQualifiers("+land");
		host.onSurfaceChanged(null, 0, 800, 480);
		// A surface of a different orientation sends the engine back to Setup.
		assertEquals(LiveWallpaperEngine.EngineState.Setup, engine.state);
	}
}
