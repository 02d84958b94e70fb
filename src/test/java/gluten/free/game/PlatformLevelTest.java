/*
 * Tests livello1, the platform level behind both stands on the map. level() saves a game and walks
 * the player into a stand, so variabili.livello selects level 1 or 2. It keeps the Activity in the
 * level field. Tests then hold HUD controls, or move the player's Box2D body with movePlayerTo and
 * let frames run, and check the body, sprites, HUD text, sounds and saved preferences.
 */
package gluten.free.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class PlatformLevelTest extends GameTest {

	// HUD controls, in screen pixels (the 544-wide camera is stretched to 800x480).
	private static final String LEFT = "84 396";
	private static final String RIGHT = "228 396";
	private static final String UP = "692 348";
	private static final String AUDIO = "52 136";

	private livello1 level;

	/** Walks from the map into the stand of the level, as the game does, then waits a second there. */
	private void level(final int number) {
		save("Livello", 1);
		save("vita", 3);
		save("punti", 5);
		// 400 and -100 are the map positions just before the stands of levels 1 and 2, as MapTest
		// shows.
		save("posizionemappa", number == 1 ? 400 : -100);
		// Touching 118 436 holds the map's right control; the plain release lifts every finger.
		assertPrinted(this.run("launch", "wait 1", "touch 118 436", "wait 1", "release", "wait 1"), "start livello1");
		assertEquals(number, variabili.livello);
		this.level = (livello1) this.device.activity();
	}

	/** Puts the middle of the player's body on the middle of the entity's scaled bounds. */
	private void movePlayerTo(final Entity entity) throws ReflectiveOperationException {
		this.movePlayerTo(entity.getBoundsX() + entity.getWidthScaled() / 2, entity.getBoundsY() + entity.getHeightScaled() / 2);
	}

	private void movePlayerTo(final float x, final float y) throws ReflectiveOperationException {
		final Body body = this.body(this.level.player);
		body.setLinearVelocity(0, 0);
		// Box2D positions are in metres, at AndEngine's 32 px per metre, so pixel coordinates are
		// divided by 32. The speed is cleared so the body stays where it is put.
		body.setTransform(x / 32, y / 32, 0);
	}

	private float playerBottom() {
		// The player's lowest pixel on screen, from its scaled bounds.
		return this.level.player.getBoundsY() + this.level.player.getHeightScaled();
	}

	@Test
	public void levelOneShowsItsMapAndHudAndThePlayerStandsOnTheSegments() throws ReflectiveOperationException {
		this.level(1);
		final String screen = this.run("show");
		// The 544x576 map is seen through a 544x326 camera that starts at y 250. The level icon's
		// frame is punti / 1.75 cut to an integer; 7 points give frame 4.
		assertPrinted(screen, "camera 0,250 544x326", "scene TMXLayer livello at 0,0 size 544x576", "hud Sprite gfx/left.png", "hud Sprite gfx/right.png",
				"hud Sprite gfx/up.png", "hud AnimatedSprite gfx/audio1.png at 3.2,60.4 size 64x64 scale 0.5 frame 0",
				"hud AnimatedSprite gfx/livello.png at 5,118 size 56x20 frame " + (int) (this.level.punti / 1.75f), "hud Text \"00:01\"",
				"hud Text \"" + this.level.punti + "/7\"");
		assertEquals(3, screen.split("gfx/vita.png").length - 1);
		int lines = 0;
		for (int i = 0; i < this.engine().getScene().getChildCount(); i++) {
			if (this.engine().getScene().getChildByIndex(i) instanceof Line) {
				// Every Line must be fully transparent, and there must be one for each segment in
				// datilivello1.liv1.
				assertEquals(0, this.engine().getScene().getChildByIndex(i).getAlpha(), 0);
				lines++;
			}
		}
		assertEquals(datilivello1.liv1().length, lines);
		// On the floor segment at row 3, then against the wall at column 8 to its left.
		assertEquals(480, this.playerBottom(), 1);
		this.run("touch " + LEFT, "wait 1");
		// Walking left for a second must stop the player against the wall at x 256 = 8 * 32.
		assertEquals(256, this.level.player.getBoundsX(), 1);
		// The camera follows the player up, within the map.
		this.movePlayerTo(272, 150);
		// With gravity off, the player stays near y 150, so the camera must clamp its top at 0
		// rather than follow it above the map.
		this.body(this.level.player).setGravityScale(0);
		this.run("wait 0.1");
		assertEquals(0, this.engine().getCamera().getYMin(), 0);
	}

	@Test
	public void controlsWalkJumpAndToggleTheSound() throws ReflectiveOperationException {
		this.level(1);
		final Body body = this.body(this.level.player);
		this.run("touch " + RIGHT, "wait 0.1");
		// Walking must give an x speed of 3.5, show frames 8 to 11 (4 to 7 when walking left) and
		// play the walking sound, which stops on release.
		assertEquals(3.5f, body.getLinearVelocity().x, 0.01);
		assertTrue(this.level.player.getCurrentTileIndex() >= 8 && this.level.player.getCurrentTileIndex() <= 11);
		assertTrue(this.level.mExplosionSound.isPlaying());
		this.run("release " + RIGHT, "touch " + LEFT, "wait 0.1");
		assertEquals(-3.5f, body.getLinearVelocity().x, 0.01);
		assertTrue(this.level.player.getCurrentTileIndex() >= 4 && this.level.player.getCurrentTileIndex() <= 7);
		this.run("release " + LEFT, "wait 0.1");
		assertFalse(this.level.mExplosionSound.isPlaying());
		final float ground = this.playerBottom();
		this.run("touch " + UP, "wait 0.1");
		assertTrue(this.<Sound>field("mjump").isPlaying());
		// The jump must lift the player more than 10 px in 0.1 s; a second later it must be back
		// on the ground within 1 px.
		assertTrue(this.playerBottom() < ground - 10);
		this.run("release " + UP, "wait 1");
		assertEquals(ground, this.playerBottom(), 1);

		// Each tap of the audio control switches its frame and the master volume: frame 1 with
		// volume 0, then frame 0 with volume 1.
		this.run("touch " + AUDIO, "wait 0.05", "release");
		assertEquals(1, this.level.audiosp.getCurrentTileIndex());
		assertEquals(0, this.engine().getSoundManager().getMasterVolume(), 0);
		this.run("touch " + AUDIO, "wait 0.05", "release");
		assertEquals(0, this.level.audiosp.getCurrentTileIndex());
		assertEquals(1, this.engine().getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void aTouchOnTheSceneDropsABoxOntoThePlatforms() {
		this.level(1);
		// Screen 565,74 is the scene's 384,300, above the segment at row 5 from column 12 to 13.
		assertPrinted(this.run("touch 565 74", "release", "show"), "scene AnimatedSprite gfx/face_box_tiled.png at 384.2,300.3 size 32x32");
		this.run("wait 2");
		// The segment at row 5 of the 18-row map has its top at (18 - 5) * 32 = 416, so the
		// 32-high box comes to rest at y 384.
		assertEquals(384, this.sprite("gfx/face_box_tiled.png").getY(), 1);
	}

	@Test
	public void itemsScoreAndTheEighthCostsALife() throws ReflectiveOperationException {
		this.level(1);
		final Sprite[] items = this.level.facexmonete;
		for (final Sprite item : java.util.Arrays.copyOf(items, 7)) {
			// Turns y into a row counted up from the bottom; an item at y 320 is on row 18 - 10 =
			// 8. Rows 4 to 14 index oggettiliv1 from 0, and each entry is a column.
			final int row = 18 - (int) item.getY() / 32;
			assertTrue(row >= 4 && row <= 14);
			assertTrue(java.util.Arrays.stream(datilivello1.oggettiliv1()[row - 4]).anyMatch(x -> x * 32 == item.getX()));
		}
		// The eighth item sits at column 11, row 8.
		assertEquals(11 * 32, items[7].getX(), 0);
		assertEquals((18 - 8) * 32, items[7].getY(), 0);
		int k = 0;
		// Skips items that are already gone or that overlap another, so the touch collects exactly
		// one.
		while (items[k].isDisposed() || this.sharesItsPlace(items, k)) {
			k++;
		}
		final int points = this.level.punti;
		this.movePlayerTo(items[k]);
		this.run("wait 0.05");
		assertEquals(points + 1, this.level.punti);
		assertTrue(items[k].isDisposed());
		// The HUD text and the level icon's frame must follow the new total, (points + 1) / 1.75.
		assertPrinted(this.run("show"), "hud Text \"" + (points + 1) + "/7\"", "gfx/livello.png at 5,118 size 56x20 frame " + (int) ((points + 1) / 1.75f));
		// A player reaches it with a control held.
		this.run("touch " + RIGHT);
		this.movePlayerTo(items[7]);
		// Reaching the eighth item must take the saved lives from 3 to 2 and end the app.
		assertPrinted(this.run("wait 0.05"), "exit 0", "pref MainActivity vita = 2");
	}

	private boolean sharesItsPlace(final Sprite[] items, final int k) {
		for (int j = 0; j < items.length; j++) {
			if (j != k && !items[j].isDisposed() && items[j].collidesWith(items[k])) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theExitDoorAddsTheTimeBonusAndSendsThePlayerBackToTheMap() throws ReflectiveOperationException {
		this.level(1);
		this.run("wait 1");
		final int points = this.level.punti;
		// Time bonus of half of points * 100; with 3 points it is 150, so 5 + 3 + 150 = 158 is
		// expected in punti.
		final int bonus = points * 100 / 2;
		this.run("touch " + RIGHT);
		this.movePlayerTo(this.sprite("gfx/frecciadx1.png"));
		// The door of level 1 must save map position -100, in front of level 2's stand; the door
		// of level 2 saves -500.
		assertPrinted(this.run("wait 0.05"), "exit 0", "pref MainActivity posizionemappa = -100");
		assertEquals(5 + points + bonus, saved().getInt("punti", 0));
		assertEquals(1, saved().getInt("Livello", 0));
		// The next launch goes back through loader to the map at the saved position.
		assertPrinted(this.run("launch", "wait 1"), "start loader", "start livello3");
		assertEquals(-100, variabili.posizionemappa);
		this.level(2);
		this.movePlayerTo(this.sprite("gfx/frecciadx1.png"));
		assertPrinted(this.run("wait 0.05"), "exit 0", "pref MainActivity posizionemappa = -500");
	}

	@Test
	public void levelTwoHasItsMapAndMovingPlatformsThatCarryThePlayer() throws ReflectiveOperationException {
		this.level(2);
		assertPrinted(this.run("show"), "scene TMXLayer livello at 0,0 size 704x736", "scene Sprite gfx/x8.png",
				"scene Sprite gfx/bandegialle.png", "scene Sprite gfx/braccio.png", "scene Sprite gfx/braccio1.png");
		assertEquals("gfx/x1.png", this.level.facexmonete[0].getTextureRegion().getAssetPath());
		// carrellox holds the moving platforms of level 2.
		final Sprite platform = this.<Sprite[]>field("carrellox")[0];
		float min = platform.getX();
		float max = min;
		for (int i = 0; i < 400; i++) {
			this.run("wait 0.05");
			min = Math.min(min, platform.getX());
			max = Math.max(max, platform.getX());
		}
		// Over 20 s the platform must swing between x 128 and 544 / 4 * 3 = 408, within 2 px.
		assertEquals(128, min, 2);
		assertEquals(544 / 4 * 3, max, 2);
		// Standing on the platform, the player goes where it goes.
		final Body body = this.body(this.level.player);
		body.setLinearVelocity(0, 0);
		// The body is put 48 px right of the platform's left edge and 20 px above its top, then
		// allowed half a second to land.
		body.setTransform((platform.getX() + 48) / 32, (platform.getY() - 20) / 32, 0);
		this.run("wait 0.5");
		final float offset = this.level.player.getX() - platform.getX();
		this.run("wait 2");
		// Two seconds later the player must keep its place on the platform within 4 px and stand
		// on its top.
		assertEquals(offset, this.level.player.getX() - platform.getX(), 4);
		assertEquals(platform.getY(), this.playerBottom(), 2);
	}

	@Test
	public void backEndsTheApp() {
		this.level(1);
		assertPrinted(this.run("back"), "exit 0");
	}
}
