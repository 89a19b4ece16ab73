package g1;

/**
 * Stand-in for the game engine's application listener.
 */
public interface b_2 {
	//create
	void k();
	//resize
	void i(int width, int height);
	//render
	void q();
	//pause
	void c();
	//resume
	void j();
	//dispose
	void n();
}
