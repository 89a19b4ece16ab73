package r1;

/**
 * Stand-in for the game engine's list; g is the count.
 */
public class a_2<T> extends java.util.ArrayList<T> {

	public int g;

	//add
	public void j(T item) {
		add(item);
		g = size();
	}
}
