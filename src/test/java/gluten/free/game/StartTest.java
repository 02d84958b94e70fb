/*
 * Tests launch: with nothing saved, the splash shows and then the menu; with a saved level, loader
 * copies lives and map position into variabili and opens livello3.
 */
package gluten.free.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void launchWithNothingSavedShowsTheSplashThenTheMenu() {
		// The 256x256 splash is centred on the 800x480 screen: (800 - 256) / 2 = 272 and (480 -
		// 256) / 2 = 112.
		assertPrinted(this.run("launch", "wait 0.9", "show"), "start MainActivity", "scene Sprite gfx/splash.png at 272,112 size 256x256");
		assertPrinted(this.run("wait 0.1"), "pref MainActivity Audio = 1", "start Livello00");
		assertPrinted(this.run("show"), "screen Livello00", "hud Text \"Punti 0\"");
	}

	@Test
	public void launchWithASavedLevelLoadsTheGameIntoTheMap() {
		save("Livello", 1);
		save("vita", 3);
		save("posizionemappa", -100);
		assertPrinted(this.run("launch", "wait 1"), "start loader", "start livello3", "finish loader");
		assertEquals(3, variabili.vita);
		assertEquals(-100, variabili.posizionemappa);
		assertTrue(this.device.activity() instanceof livello3);
	}
}
