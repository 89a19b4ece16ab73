package d1;

import com.badlogic.gdx.math.Vector2;

/**
 * Gesture detector: turns the touches that it gets into touch down, pan, pan stop and tap.
 */
public class d_2 extends com.badlogic.gdx.InputAdapter {

	public interface a_2 {
		//touch down
		boolean f(float x, float y, int pointer, int button);
		//tap
		boolean d(float x, float y, int count, int button);
		boolean b(float x, float y, int pointer);
		boolean c(float x, float y);
		//pan
		boolean g(float x, float y, float deltaX, float deltaY);
		//pan stop
		boolean j(float x, float y, int pointer, int button);
		boolean h(float x, float y, int pointer, int button);
		boolean i(float x, float y);
		boolean e(Vector2 pointer1, Vector2 pointer2, Vector2 initialPointer1, Vector2 initialPointer2);
		void a();
	}

	//how far a touch moves before it is a pan
	public float slop = 20;
	public final a_2 listener;
	public boolean panning = false;
	public float downX, downY, lastX, lastY;

	public d_2(a_2 listener) {
		this.listener = listener;
	}

	@Override public boolean touchDown(int x, int y, int pointer, int button) {
		panning = false;
		downX = lastX = x;
		downY = lastY = y;
		listener.f(x, y, pointer, button);
		return false;
	}

	@Override public boolean touchDragged(int x, int y, int pointer) {
		if (!panning && Math.abs(x - downX) <= slop && Math.abs(y - downY) <= slop) return false;
		panning = true;
		listener.g(x, y, x - lastX, y - lastY);
		lastX = x;
		lastY = y;
		return false;
	}

	@Override public boolean touchUp(int x, int y, int pointer, int button) {
		if (panning) listener.j(x, y, pointer, button);
		else listener.d(x, y, 1, button);
		panning = false;
		return false;
	}
}
