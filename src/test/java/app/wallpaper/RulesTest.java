/*
 * Checks the small rules the wallpaper tests lean on, without Robolectric. A fade runs linearly
 * and either holds its end or plays back. Dust wraps to the opposite edge. Cover scales to fill
 * the screen with the aspect kept. A drag within the slop still ends in a tap.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import android.graphics.Point;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The rules that the jobs rest on: fade, wrap, cover size and the gesture detector's slop.
 */
public class RulesTest {

	@Test public void fadeReachesItsEndAndLoopsBack() {
		FadingSprite sprite = new FadingSprite(0, 0, 10, 10);
		// The fade runs from 0.2 to 1 over 2 s: after 1 s it is at 0.6, by 2.5 s it has stopped at
		// 1, and it stays there.
		sprite.reset(0.2f, 1, 2);
		sprite.update(1);
		assertEquals(0.6f, sprite.currentValue, 0.0001);
		sprite.update(1.5f);
		assertEquals(1, sprite.currentValue, 0);
		sprite.update(1);
		assertEquals(1, sprite.currentValue, 0);

		sprite.looping = true;
		sprite.reset(0.2f, 1, 2);
		sprite.update(2);
		sprite.update(1);
		assertEquals(0.6f, sprite.currentValue, 0.0001);
		sprite.update(1);
		// When looping, the fade turns back at its end: one second after reaching 1 it is at 0.6
		// again, and after another second it is back at 0.2.
		assertEquals(0.2f, sprite.currentValue, 0.0001);
	}

	@Test public void dustWrapsAtTheScreensEdges() {
		d1.Screen.setVirtualSize(800, 480);
		// In portrait the virtual width is the short side, 480, and the height the long side, 800.
		d1.Screen.setLandscape(false);
		DustSprite sprite = new DustSprite(475, 5, 10, 10);
		sprite.speedX = 10;
		sprite.speedY = -20;
		sprite.updateMotion(1);
		// x goes from 475 to 485, past 480, so it wraps to -width, which is -10; y goes from 5 to
		// -15, below -10, so it wraps to 800.
		assertEquals(-10, sprite.position.x, 0);
		assertEquals(800, sprite.position.y, 0);
	}

	@Test public void coverKeepsAspectAndFillsTheScreen() {
		// For 510x1022 the scale is max(480/510, 800/1022), about 0.941, giving 480 by 961.9,
		// which rounds to 962; for 1024x1024 it is max(0.469, 0.781) = 0.78125, giving 800x800.
		assertEquals(new Point(480, 962), d1.Screen.cover(510, 1022, 480, 800));
		assertEquals(new Point(800, 800), d1.Screen.cover(1024, 1024, 480, 800));
	}

	@Test public void aMoveWithinTheSlopIsStillATap() {
		List<String> calls = new ArrayList<>();
		// The proxy records each listener method's name and returns List.add's true for the
		// boolean methods.
		d1.GestureDetector detector = new d1.GestureDetector((d1.GestureDetector.GestureListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {d1.GestureDetector.GestureListener.class}, (proxy, method, args) -> calls.add(method.getName())));
		detector.touchDown(100, 100, 0, 0);
		// A move of 10 and 5 stays inside the slop of 20.
		detector.touchDragged(110, 95, 0);
		detector.touchUp(110, 95, 0, 0);
		assertEquals(List.of("touchDown", "tap"), calls);
	}
}
