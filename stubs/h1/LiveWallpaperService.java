package h1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import g1.b_2;
import g1.f_2;

/**
 * Stand-in for the game engine's live wallpaper backend: hands the WallpaperService.Engine
 * callbacks on to the listener and touches to the input processor, and runs frames on the main
 * looper while visible. It renders nothing.
 */
public abstract class LiveWallpaperService extends android.service.wallpaper.WallpaperService {

	public b_2 listener;

	public abstract void onCreateApplication();

	public void initialize(b_2 listener) {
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

		public final Runnable frame = new Runnable() {
			@Override public void run() {
				long now = SystemClock.uptimeMillis();
				f_2.b.delta = (now - lastFrame) / 1000f;
				lastFrame = now;
				listener.q();
				if (visible) handler.postDelayed(this, 10);
			}
		};

		@Override public void onCreate(SurfaceHolder holder) {
			setTouchEventsEnabled(true);
		}

		@Override public void onSurfaceCreated(SurfaceHolder holder) {
			if (listener instanceof q_2) ((q_2) listener).h(isPreview());
		}

		@Override public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if (!created) {
				f_2.b = new f_2.Graphics();
				f_2.d = new f_2.Input();
				f_2.e = new f_2.Files(getAssets());
				f_2.h = new f_2.GL();
			}
			f_2.b.width = width;
			f_2.b.height = height;
			if (!created) listener.k();
			created = true;
			listener.i(width, height);
		}

		@Override public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(frame);
			if (visible) {
				listener.j();
				lastFrame = SystemClock.uptimeMillis();
				handler.post(frame);
			} else {
				listener.c();
			}
		}

		@Override public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (listener instanceof q_2) ((q_2) listener).b(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override public void onTouchEvent(MotionEvent event) {
			g1.InputProcessor processor = f_2.d.processor;
			if (processor == null) return;
			int index = event.getActionIndex();
			float x = event.getX(index), y = event.getY(index);
			int pointer = event.getPointerId(index);
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(x, y, pointer);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.touchDragged(x, y, pointer);
					break;
				case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL:
					processor.touchUp(x, y, pointer);
					break;
			}
		}

		@Override public void onDestroy() {
			handler.removeCallbacks(frame);
			listener.c();
			listener.n();
		}
	}
}
