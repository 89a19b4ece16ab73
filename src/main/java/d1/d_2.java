package d1;

/**
 * Gesture detector: turns the touches that it gets into touch down, pan, pan stop and tap.
 */
public class d_2 implements g1.InputProcessor {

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
		boolean e(o1.g_2 pointer1, o1.g_2 pointer2, o1.g_2 initialPointer1, o1.g_2 initialPointer2);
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

	@Override public void touchDown(float x, float y, int pointer) {
		panning = false;
		downX = lastX = x;
		downY = lastY = y;
		listener.f(x, y, pointer, 0);
	}

	@Override public void touchDragged(float x, float y, int pointer) {
		if (!panning && Math.abs(x - downX) <= slop && Math.abs(y - downY) <= slop) return;
		panning = true;
		listener.g(x, y, x - lastX, y - lastY);
		lastX = x;
		lastY = y;
	}

	@Override public void touchUp(float x, float y, int pointer) {
		if (panning) listener.j(x, y, pointer, 0);
		else listener.d(x, y, 1, 0);
		panning = false;
	}
}
