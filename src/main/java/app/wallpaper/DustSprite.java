package app.wallpaper;

import java.util.Random;

/**
 * A speck of dust: drifts slowly, wraps at the screen's edges and fades back and forth.
 */
public class DustSprite extends FadingSprite {

	public static final Random random = new Random();

	public l1.f_2 region;
	public float opacity = 1;
	public float speedX = 0;
	public float speedY = 0;

	public DustSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setFade(float start, float end, float opacity, boolean looping) {
		this.opacity = opacity;
		this.looping = looping;
		//a fade lasts a few seconds
		reset(start, end, random.nextFloat() * 3 + 2);
	}

	public void randomizeStart() {
		//a random point of the fade
		update(random.nextFloat() * duration);
		//a random slow drift
		speedX = random.nextFloat() * 20 - 10;
		speedY = random.nextFloat() * 20 - 10;
	}

	public void updateMotion(float delta) {
		a.f += speedX * delta;
		a.g += speedY * delta;

		//wrap at the screen's edges
		if (a.f < -b.h) a.f = d1.e_2.b();
		else if (a.f > d1.e_2.b()) a.f = -b.h;
		if (a.g < -b.i) a.g = d1.e_2.a();
		else if (a.g > d1.e_2.a()) a.g = -b.i;
	}

	public void updateFade(float delta) {
		update(delta);
	}

	public void draw(l1.e_2 batch) {
		batch.l(red, green, blue, currentValue * opacity);
		batch.e(region, a.f, a.g, b.h, b.i);
		batch.l(1, 1, 1, 1);
	}
}
