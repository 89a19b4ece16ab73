package l1;

/**
 * Stand-in for the game engine's particle emitter: one image that shows for its duration while
 * running, and starts again when continuous.
 */
public class c_2 {

	public float duration = 1;
	public r1.a_2<String> imageNames;
	public f_2 image;
	public boolean continuous = false;
	public boolean running = false;
	public float elapsed = 0;

	//image names
	public void t(r1.a_2<String> names) {
		imageNames = names;
	}

	//continuous
	public void s(boolean continuous) {
		this.continuous = continuous;
	}

	public void update(float delta) {
		if (!running) return;
		elapsed += delta;
		if (elapsed >= duration) {
			elapsed = 0;
			running = continuous;
		}
	}
}
