/*
 * Tests the map screen that a saved game opens. Each test first uses map() to save a game in
 * MainActivity's preferences and launch it. It then touches the HUD controls, moves sprites or
 * lets time pass, and checks the printed screen and preference changes, sprite positions, and the
 * shared state in variabili. map() has to run before sprite() or player(), because both read the
 * engine of the Activity on top.
 */
package gluten.free.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MapTest extends GameTest {

	/**
	 * Points on the 800x480 screen, given as "X Y" to the touch and release steps.
	 */
	private static final String RIGHT = "118 436";
	private static final String LEFT = "43 436";
	private static final String UP = "743 411";

	/** The map after a saved game with the given lives, points and map position. */
	private String map(final int lives, final int points, final int position) {
		// A saved Livello of 1 makes launch go through loader into livello3, as StartTest shows.
		save("Livello", 1);
		save("vita", lives);
		save("punti", points);
		save("posizionemappa", position);
		// The first second covers the splash and the hop through loader, as in StartTest; the
		// second lets the map run before the test starts.
		return this.run("launch", "wait 1", "wait 1");
	}

	private AnimatedSprite player() {
		return (AnimatedSprite) this.sprite("gfx/mypl.png");
	}

	/** Puts the item over the player; the next frame finds them touching. */
	private String touchItem(final String asset) {
		// Copying the player's position makes the two overlap. A wait of 0.02 s is more than one
		// 16 ms step of the device, so at least one frame runs.
		this.sprite(asset).setPosition(this.player().getX(), this.player().getY());
		return this.run("wait 0.02");
	}

	@Test
	public void mapShowsLayersPlayerItemsStandsArrowLivesPointsAndButtons() {
		this.map(3, 12345, 400);
		final String screen = this.run("show");
		assertPrinted(screen, "layer Sprite gfx/sfondo0.png", "layer Sprite gfx/sfondo5.png", "layer Sprite gfx/front10.png",
				"scene AnimatedSprite gfx/mypl.png at 266,411 size 32.5x48.5 scale 1.5", "scene Sprite gfx/bancofrutta.png at 470,359",
				"scene Sprite gfx/bancomacelleria.png at 850,359", "scene AnimatedSprite gfx/frecciadw1.png", "hud Text \"Punti 12345\"",
				"hud Sprite gfx/left.png", "hud Sprite gfx/right.png", "hud Sprite gfx/up.png");
		// Splitting on a token gives one piece more than it occurs here, because the printout ends
		// with a line break and not the token; 3 lives give 4 pieces.
		assertEquals(3, screen.split("gfx/vita.png").length - 1);
		// Counts the item sprites, whose assets are r-, s- or v- followed by a number.
		assertEquals(43, screen.split("scene Sprite gfx/[rsv]-").length - 1);
		for (int k = 0; k < 43; k++) {
			// Item k must appear at x = 1300 + 500k, so the last one (k = 42) is at 22300; (?s)
			// lets .* run across line breaks.
			assertTrue(screen, screen.matches("(?s).*scene Sprite gfx/[rsv]-\\d+\\.png at " + (1300 + 500 * k) + ",.*"));
		}
	}

	@Test
	public void holdingRightOrLeftMovesTheWorldAndWalksThePlayerAndUpJumps() {
		this.map(5, 0, -500);
		final Entity stand = this.sprite("gfx/bancomacelleria.png");
		final float x = stand.getX();
		this.run("touch " + RIGHT, "wait 0.5");
		// Half a second of holding right moves the stand 180 px to the left (6 * 30), so the world
		// scrolls against the walk.
		assertEquals(x - 6 * 30, stand.getX(), 0.01);
		assertTrue(this.player().getCurrentTileIndex() >= 8 && this.player().getCurrentTileIndex() <= 11);
		this.run("release " + RIGHT, "touch " + LEFT, "wait 0.5");
		// The same time held left brings the stand back to exactly where it started.
		assertEquals(x, stand.getX(), 0.01);
		assertTrue(this.player().getCurrentTileIndex() >= 4 && this.player().getCurrentTileIndex() <= 7);
		this.run("release " + LEFT, "wait 0.1");
		assertTrue(this.player().getCurrentTileIndex() <= 3);
		final float ground = this.player().getY();
		this.run("touch " + UP, "wait 0.2");
		assertTrue(this.player().getY() < ground - 20);
		this.run("release " + UP, "wait 2");
		assertEquals(ground, this.player().getY(), 1);
	}

	@Test
	public void itemsChangePointsAndLives() throws ReflectiveOperationException {
		this.map(5, 10, -500);
		// Starting from 10 points: r-1 gives 9, then s-1 gives 10, then v-1 gives 5 and costs a
		// life (5 to 4).
		assertPrinted(this.touchItem("gfx/r-1.png"), "pref MainActivity punti = 9");
		assertFalse(this.sprite("gfx/r-1.png").isVisible());
		assertPrinted(this.touchItem("gfx/s-1.png"), "pref MainActivity punti = 10");
		assertTrue(this.<Sound>field("ding").isPlaying());
		assertPrinted(this.touchItem("gfx/v-1.png"), "pref MainActivity punti = 5", "pref MainActivity vita = 4");
		assertEquals(4, this.run("show").split("gfx/vita.png").length - 1);
	}

	@Test
	public void losingTheLastLifeEndsTheGame() {
		this.map(1, 10, -500);
		// Losing the last life must end the app and reset the saved level to 0 and the map
		// position to 400.
		assertPrinted(this.touchItem("gfx/v-1.png"), "exit 0", "pref MainActivity Livello = 0", "pref MainActivity posizionemappa = 400");
	}

	@Test
	public void anItemLeavingOnTheLeftScoresWhereTheCodeCountsOneAndComesBackFromTheRight() {
		this.map(5, 0, -500);
		for (int i = 0; i < this.engine().getScene().getChildCount(); i++) {
			final Entity child = this.engine().getScene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getAssetPath().matches("gfx/[rsv]-\\d+\\.png")) {
				// Moving every item to y 150 keeps it off the player's path, so only items that
				// leave on the left change the points.
				child.setY(150);
			}
		}
		// v-10, v-11 and v-12 lead, 500 apart from x 1300; s-22 follows at 2800.
		this.run("touch " + RIGHT, "wait 8");
		// Held right for 8 s at 180 px per half second, the world moves about 2880 px; the test
		// expects 3 points, although s-22 is sent back to the right as well.
		assertEquals(3, variabili.punti);
		assertTrue(this.sprite("gfx/v-10.png").getX() > 20000);
		assertTrue(this.sprite("gfx/s-22.png").getX() > 20000);
	}

	@Test
	public void theStandsOpenTheTwoLevels() {
		this.map(5, 0, 400);
		// From map position 400 the first stand opens livello1 with livello 1, and the map
		// Activity finishes.
		assertPrinted(this.run("touch " + RIGHT, "wait 1"), "start livello1", "finish livello3");
		assertEquals(1, variabili.livello);
		// Back on the level ends the app, so map() can launch again from a fresh save.
		this.run("back");
		this.map(5, 0, -100);
		// From -100 the same walk opens livello1 with livello 2.
		assertPrinted(this.run("touch " + RIGHT, "wait 1"), "start livello1", "finish livello3");
		assertEquals(2, variabili.livello);
	}

	@Test
	public void theFinalRunIsTimedAndEndsAtThreeMinutes() {
		this.map(5, 0, -500);
		assertPrinted(this.run("show"), "scene Text \"00:01\"");
		// Another 179 s brings the run to three minutes, which must end the game as losing the
		// last life does.
		assertPrinted(this.run("wait 179"), "exit 0", "pref MainActivity Livello = 0", "pref MainActivity posizionemappa = 400");
	}

	@Test
	public void backSavesLevelZeroAndEnds() {
		this.map(5, 0, 400);
		assertPrinted(this.run("back"), "exit 0", "pref MainActivity Livello = 0");
	}
}
