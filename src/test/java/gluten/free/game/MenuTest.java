/*
 * Tests the menu screen, Livello00, which a launch reaches after the splash when no level is saved
 * or the saved level is -1. gioca saves a new game (level 1, position 400, 0 points, 5 lives),
 * esci saves -1, and both exit. The link buttons send VIEW intents, which the device reports as
 * leaving the app.
 */
package gluten.free.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest extends GameTest {

	private String menu() {
		return this.run("launch", "wait 1");
	}

	@Test
	public void menuShowsItsArtButtonsAndSavedPoints() {
		save("punti", 12345);
		this.menu();
		// Half a second after the menu appears, the background is expected at half alpha.
		assertPrinted(this.run("wait 0.5", "show"), "scene Sprite gfx/sfondo5.png at 0,0 size 1024x400 alpha 0.5", "scene Sprite gfx/gfg.png",
				"scene AnimatedSprite gfx/mypl.png at 200,160 size 32.5x48.5 scale 2 frame 2", "hud Sprite gfx/esci.png", "hud Sprite gfx/gioca.png",
				"hud Sprite gfx/aif fb.png", "hud Sprite gfx/logo aic campania.png", "hud Text \"Punti 12345\"");
	}

	@Test
	public void giocaStartsANewGameOnTheMapAtTheNextLaunch() {
		save("punti", 12);
		this.menu();
		// 600 440 is the gioca button; the next launch must then pass through loader to the map
		// with 5 lives.
		assertPrinted(this.run("touch 600 440"), "exit 0", "pref MainActivity Livello = 1", "pref MainActivity posizionemappa = 400",
				"pref MainActivity punti = 0", "pref MainActivity vita = 5");
		assertPrinted(this.menu(), "start loader", "start livello3");
		assertEquals(5, this.run("show").split("gfx/vita.png").length - 1);
	}

	@Test
	public void esciEndsTheGameAndTheNextLaunchShowsTheMenuAgain() {
		this.menu();
		// 150 440 is the esci button; with Livello at -1 the next launch returns to the menu.
		assertPrinted(this.run("touch 150 440"), "exit 0", "pref MainActivity Livello = -1");
		assertPrinted(this.menu(), "start Livello00");
	}

	@Test
	public void linkButtonsOpenTheBrowser() {
		this.menu();
		assertPrinted(this.run("touch 680 271", "release"), "leave android.intent.action.VIEW https://it-it.facebook.com/pages/Example-Association/100000000000000");
		assertPrinted(this.run("touch 235 274", "release"), "leave android.intent.action.VIEW http://association.example/index.php/association/diventa-socio.html");
	}

	@Test
	public void backEndsTheApp() {
		this.menu();
		assertPrinted(this.run("back"), "exit 0");
	}
}
