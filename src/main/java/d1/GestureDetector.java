/*
 * Turns raw touch callbacks into listener calls and keeps per-gesture state between them.
 * touchDown records the start point and forwards it. Drags send nothing until the touch leaves the
 * slop, and from then on every drag is a pan. touchUp ends the gesture with panStop after a pan,
 * and with a tap of count 1 otherwise. Each handler returns false, so the event still counts as
 * unhandled.
 */
package d1;

import com.badlogic.gdx.math.Vector2;

/**
 * Gesture detector: turns the touches that it gets into touch down, pan, pan stop and tap.
 */
public class GestureDetector extends com.badlogic.gdx.InputAdapter {

	public interface GestureListener {
		boolean touchDown(float x, float y, int pointer, int button);
		boolean tap(float x, float y, int count, int button);
		boolean b(float x, float y, int pointer);
		boolean c(float x, float y);
		boolean pan(float x, float y, float deltaX, float deltaY);
		boolean panStop(float x, float y, int pointer, int button);
		boolean h(float x, float y, int pointer, int button);
		boolean i(float x, float y);
		boolean pinch(Vector2 pointer1, Vector2 pointer2, Vector2 initialPointer1, Vector2 initialPointer2);
		void a();
	}

	//how far a touch moves before it is a pan
	public float slop = 20;
	public final GestureListener listener;
	public boolean panning = false;
	public float downX, downY, lastX, lastY;

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	@Override public boolean touchDown(int x, int y, int pointer, int button) {
		panning = false;
		// The pointer is only passed on, so a second finger's touchDown resets these same fields.
		downX = lastX = x;
		downY = lastY = y;
		listener.touchDown(x, y, pointer, button);
		return false;
	}

	@Override public boolean touchDragged(int x, int y, int pointer) {
		// Example: down at (100,100), then a drag to (110,95). Both offsets are at most 20, so
		// nothing is sent. Once panning is set, this test is skipped, and later drags pan even
		// back inside the slop.
		if (!panning && Math.abs(x - downX) <= slop && Math.abs(y - downY) <= slop) return false;
		panning = true;
		// Deltas are measured from the last reported point, so the first pan carries the whole
		// move out of the slop: down at x 100 and a drag to 150 give deltaX 50.
		listener.pan(x, y, x - lastX, y - lastY);
		lastX = x;
		lastY = y;
		return false;
	}

	@Override public boolean touchUp(int x, int y, int pointer, int button) {
		if (panning) listener.panStop(x, y, pointer, button);
		else listener.tap(x, y, 1, button);
		panning = false;
		return false;
	}
}
