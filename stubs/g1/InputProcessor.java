package g1;

/**
 * Stand-in for the game engine's input processor: gets the touches that the backend hands on.
 */
public interface InputProcessor {
	void touchDown(float x, float y, int pointer);
	void touchDragged(float x, float y, int pointer);
	void touchUp(float x, float y, int pointer);
}
