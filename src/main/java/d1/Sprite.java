package d1;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of the scene's sprites: position, bounds and width.
 */
public class Sprite {

	public final Vector2 position;
	public final Rectangle bounds;
	/**
	 * Copied once: later changes to width and to bounds.width do not follow each other.
	 */
	public float width;

	public Sprite(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
		this.width = width;
	}
}
