package g1;

/**
 * Stand-in for the game engine's base class of wallpaper listeners; nothing of it is called.
 */
public abstract class i_2 {
}
