package app.wallpaper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

/**
 * A speck of dust: drifts slowly, wraps at the screen's edges and fades back and forth.
 */
public class DustSprite extends FadingSprite {

	public static final Random random = new Random();

	public TextureRegion region;
	public float opacity = 1;
	public float speedX = 0;
	public float speedY = 0;

	public DustSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * The duration falls between 2 and 5 seconds. Opacity scales the fade's value only when the
	 * sprite is drawn.
	 */
	public void setFade(float start, float end, float opacity, boolean looping) {
		this.opacity = opacity;
		this.looping = looping;
		//a fade lasts a few seconds
		reset(start, end, random.nextFloat() * 3 + 2);
	}

	/**
	 * Call after setFade: this jumps to a point within the duration that reset set.
	 */
	public void randomizeStart() {
		//a random point of the fade
		update(random.nextFloat() * duration);
		//a random slow drift
		speedX = random.nextFloat() * 20 - 10;
		speedY = random.nextFloat() * 20 - 10;
	}

	/**
	 * Wraps only once the sprite is wholly past an edge: 10 wide at x 485 on a 480 wide screen, it
	 * goes to -10.
	 */
	public void updateMotion(float delta) {
		position.x += speedX * delta;
		position.y += speedY * delta;

		//wrap at the screen's edges
		if (position.x < -bounds.width) position.x = d1.Screen.virtualWidth();
		else if (position.x > d1.Screen.virtualWidth()) position.x = -bounds.width;
		if (position.y < -bounds.height) position.y = d1.Screen.virtualHeight();
		else if (position.y > d1.Screen.virtualHeight()) position.y = -bounds.height;
	}

	public void updateFade(float delta) {
		update(delta);
	}

	public void draw(SpriteBatch batch) {
		batch.setColor(red, green, blue, currentValue * opacity);
		batch.draw(region, position.x, position.y, bounds.width, bounds.height);
		// Back to white, so later draws on the batch are not tinted.
		batch.setColor(1, 1, 1, 1);
	}
}
