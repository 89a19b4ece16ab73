package d1;

import android.graphics.Point;

/**
 * The screen: the virtual size for each orientation, and the display rotation.
 */
public class Screen {

	/**
	 * These are static and unset until setVirtualSize and setLandscape run. Until then both
	 * virtual sizes are 0.
	 */
	public static boolean landscape;
	public static int longSide;
	public static int shortSide;
	public static int rotation;

	public static void setVirtualSize(int longSide, int shortSide) {
		Screen.longSide = longSide;
		Screen.shortSide = shortSide;
	}

	public static void setLandscape(boolean landscape) {
		Screen.landscape = landscape;
	}

	public static void setRotation(int rotation) {
		Screen.rotation = rotation;
	}

	public static int virtualWidth() {
		return landscape ? longSide : shortSide;
	}

	public static int virtualHeight() {
		return landscape ? shortSide : longSide;
	}

	//the image's size scaled to cover the screen, aspect kept
	public static Point cover(int imageWidth, int imageHeight, int screenWidth, int screenHeight) {
		// The larger ratio wins, so one side fits and the other overflows: 1024x1024 on 480x800
		// scales by 0.78125 to 800x800.
		float scale = Math.max(screenWidth / (float) imageWidth, screenHeight / (float) imageHeight);
		return new Point(Math.round(imageWidth * scale), Math.round(imageHeight * scale));
	}
}
