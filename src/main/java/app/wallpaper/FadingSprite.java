/*
 * Draws a region tinted by red, green and blue, using currentValue as alpha, and eases its
 * position toward a movable target. reset starts a linear alpha tween and update advances it; draw
 * restores a white tint so later draws in the same batch are untinted. When looping, each finished
 * tween restarts with start and end swapped, so alpha swings back and forth.
 */
package app.wallpaper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import d1.Sprite;

public class FadingSprite extends Sprite {

	//RGB value
	public float red = 1;
	public float green = 1;
	public float blue = 1;

	//Alpha value
	public boolean looping = false;
	public float currentValue = 1;
	public float startValue   = 1;
	public float endValue     = 1;
	public float delta        = 0;
	public float duration     = 0;
	public float elapsed      = 0;
	public float progress     = 0;

	//target position
	public final Vector2 target;

	public FadingSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
		this.target = new Vector2(x,y);
	}

	public void draw(SpriteBatch batch, TextureRegion region){

		//set color
		batch.setColor(red,green,blue,currentValue);

		//draw
		batch.draw(region,position.x,position.y,bounds.width,bounds.height);

		//return to white
		batch.setColor(1,1,1,1);
	}

	public void reset(float start, float end, float time){

		currentValue = start;
		startValue = start;
		endValue = end;
		// Cached span of the tween, so update only multiplies by progress.
		delta = end - start;
		elapsed = 0;
		duration = time;
	}

	public void update(float delta){

		//increase clock time
		this.elapsed += delta;

		//update progress from 0 to 1
		this.progress = this.elapsed / this.duration;

		//has finished
		if (this.elapsed>=this.duration) {
			//set current value to end
			this.currentValue = this.endValue;

			//restart loop
			if (this.looping) reset(this.currentValue,this.startValue,this.duration);
		}
		else {
			// Linear interpolation: start 0, end 1, duration 2, elapsed 0.5 gives progress 0.25
			// and alpha 0.25.
			this.currentValue = this.startValue + (this.delta * this.progress);
		}
	}

	public void moveTowardTarget() {
		// Each call closes a tenth of the remaining gap: 100 units away becomes 90, then 81.
		position.x += (target.x - position.x) * 0.1f;
		position.y += (target.y - position.y) * 0.1f;
	}
}
