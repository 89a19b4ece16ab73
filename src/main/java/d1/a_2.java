package d1;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of the scene's sprites: position, bounds and width.
 */
public class a_2 {

	//position
	public final Vector2 a;
	//bounds
	public final Rectangle b;
	//width
	public float c;

	public a_2(float x, float y, float width, float height) {
		this.a = new Vector2(x, y);
		this.b = new Rectangle(x, y, width, height);
		this.c = width;
	}
}
