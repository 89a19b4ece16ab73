package k1;

/**
 * Stand-in for the game engine's texture data: what a texture is made from.
 */
public interface TextureData {
	j_2 pixmap();
}
