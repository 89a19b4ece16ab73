package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for the engine's live wallpaper backend (AndroidLiveWallpaperService, which needs a GL
 * surface): hands the WallpaperService.Engine callbacks on to the listener and touches to the
 * input processor, and runs frames on the main looper while visible. Its application, graphics,
 * input and GL are stand-ins too: the GL does nothing, so nothing is rendered.
 */
public abstract class LiveWallpaperService extends android.service.wallpaper.WallpaperService {

	public ApplicationListener listener;

	public abstract void onCreateApplication();

	/**
	 * Here initialize only keeps the listener; Gdx is set up and create is called on the first
	 * onSurfaceChanged.
	 */
	public void initialize(ApplicationListener listener) {
		this.listener = listener;
	}

	@Override public void onCreate() {
		super.onCreate();
		onCreateApplication();
	}

	@Override public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public class WallpaperEngine extends Engine {

		public final Handler handler = new Handler(Looper.getMainLooper());
		public boolean created = false;
		public boolean visible = false;
		public long lastFrame;
		public int width;
		public int height;
		public float delta;
		public InputProcessor processor;

		public final Runnable frame = new Runnable() {
			@Override public void run() {
				long now = SystemClock.uptimeMillis();
				delta = (now - lastFrame) / 1000f;
				lastFrame = now;
				// In this stub, render runs on the main looper with a delta from the uptime clock
				// and is posted again every 10 ms while visible, unlike libgdx's live wallpaper
				// backend, which renders on its own GL thread.
				listener.render();
				if (visible) handler.postDelayed(this, 10);
			}
		};

		@Override public void onCreate(SurfaceHolder holder) {
			setTouchEventsEnabled(true);
		}

		@Override public void onSurfaceCreated(SurfaceHolder holder) {
			if (listener instanceof AndroidWallpaperListener) ((AndroidWallpaperListener) listener).previewStateChange(isPreview());
		}

		@Override public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			this.width = width;
			this.height = height;
			if (!created) {
				GdxNativesLoader.load();
				Gdx.app = standIn(Application.class);
				Gdx.graphics = standIn(Graphics.class);
				Gdx.input = standIn(Input.class);
				Gdx.gl = Gdx.gl20 = standIn(GL20.class);
				Gdx.files = new DefaultAndroidFiles(getAssets(), LiveWallpaperService.this, false);
				listener.create();
			}
			created = true;
			listener.resize(width, height);
		}

		@Override public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(frame);
			if (visible) {
				listener.resume();
				lastFrame = SystemClock.uptimeMillis();
				handler.post(frame);
			} else {
				listener.pause();
			}
		}

		@Override public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (listener instanceof AndroidWallpaperListener) ((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override public void onTouchEvent(MotionEvent event) {
			if (processor == null) return;
			int index = event.getActionIndex();
			int x = (int) event.getX(index), y = (int) event.getY(index);
			int pointer = event.getPointerId(index);
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.touchDragged(x, y, pointer);
					break;
				case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL:
					processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
					break;
			}
		}

		@Override public void onDestroy() {
			handler.removeCallbacks(frame);
			listener.pause();
			listener.dispose();
		}

		//answers the sizes, delta, type and input processor from this engine; every other call does
		//nothing and returns 1, false or nothing, and reports shaders as compiled and linked
		@SuppressWarnings("unchecked")
		<T> T standIn(Class<T> type) {
			return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
				switch (method.getName()) {
					case "getWidth": return width;
					case "getHeight": return height;
					case "getDeltaTime": return delta;
					case "getType": return Application.ApplicationType.Android;
					case "getInputProcessor": return processor;
					case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
				}
				if (args != null && args.length == 3 && args[2] instanceof IntBuffer) ((IntBuffer) args[2]).put(0, 1);
				Class<?> result = method.getReturnType();
				if (result == int.class) return 1;
				if (result == boolean.class) return false;
				if (result == float.class) return 0f;
				if (result == long.class) return 0L;
				if (result == String.class) return "";
				return null;
			});
		}
	}
}
