package d1;

import android.graphics.Point;

/**
 * The screen: the virtual size for each orientation, and the display rotation.
 */
public class e_2 {

	//landscape
	public static boolean a;
	public static int longSide;
	public static int shortSide;
	public static int rotation;

	//virtual size
	public static void f(int longSide, int shortSide) {
		e_2.longSide = longSide;
		e_2.shortSide = shortSide;
	}

	public static void d(boolean landscape) {
		a = landscape;
	}

	public static void e(int rotation) {
		e_2.rotation = rotation;
	}

	//virtual width
	public static int b() {
		return a ? longSide : shortSide;
	}

	//virtual height
	public static int a() {
		return a ? shortSide : longSide;
	}

	//the image's size scaled to cover the screen, aspect kept
	public static Point c(int imageWidth, int imageHeight, int screenWidth, int screenHeight) {
		float scale = Math.max(screenWidth / (float) imageWidth, screenHeight / (float) imageHeight);
		return new Point(Math.round(imageWidth * scale), Math.round(imageHeight * scale));
	}
}
