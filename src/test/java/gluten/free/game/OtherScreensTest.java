/*
 * Tests two screens opened over the menu with the open step: the practice level livello0 and the
 * cloud screen livello4. The first test checks the platforms, player speed, animation frames,
 * friction, jumping and tilt gravity through the Box2D bodies. The second samples the swaying
 * camera every 0.1 s and checks the parallax background against it.
 */
package gluten.free.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;

public class OtherScreensTest extends GameTest {

	@Test
	public void thePracticeLevelOpensAndItsPlayerStandsWalksJumpsAndFeelsTheTilt() throws ReflectiveOperationException {
		this.run("launch");
		assertPrinted(this.run("open livello0"), "start livello0", "toast \"Touch the screen to add objects.\"",
				"toast \"MultiTouch detected --> Both controls will work properly!\"");
		assertPrinted(this.run("wait 2", "show"), "scene Sprite gfx/lev0.png at 0,0 size 800x480", "scene Sprite gfx/base.png at 0,390");
		int platforms = 0;
		for (int i = 0; i < this.engine().getScene().getChildCount(); i++) {
			final Entity child = this.engine().getScene().getChildByIndex(i);
			if (child instanceof Rectangle) {
				// Each Rectangle must have a kinematic body in the level's physics world; the test
				// expects 18 of them.
				assertEquals(BodyType.KinematicBody, this.body(child).getType());
				platforms++;
			}
		}
		assertEquals(18, platforms);
		final AnimatedSprite player = (AnimatedSprite) this.sprite("gfx/mypl.png");
		final Body body = this.body(player);
		// On the second platform, whose top is 480 - 224 * 480 / 512.
		assertEquals(270, player.getY() + player.getHeight(), 2);
		this.run("touch 142 427", "wait 0.1");
		// Holding the right control must give the body an x speed of 5 * 0.35 = 1.75; the left
		// control gives -1.75.
		assertEquals(5 * 0.35f, body.getLinearVelocity().x, 0.01);
		assertTrue(player.getCurrentTileIndex() >= 8 && player.getCurrentTileIndex() <= 11);
		this.run("release 142 427", "touch 52 427", "wait 0.1");
		assertEquals(-5 * 0.35f, body.getLinearVelocity().x, 0.01);
		assertTrue(player.getCurrentTileIndex() >= 4 && player.getCurrentTileIndex() <= 7);
		// Release: the idle frames, and the player's fixture made heavy and rough to stop it.
		this.run("release 52 427", "wait 0.1");
		assertTrue(player.getCurrentTileIndex() <= 3);
		// After release, the first fixture must have a friction of 2.
		assertEquals(2f, body.getFixtureList().get(0).getFriction(), 0);
		final float ground = player.getY();
		this.run("touch 732 397", "wait 0.1");
		assertTrue(player.getY() < ground - 2);
		this.run("release 732 397", "wait 0.02");
		// A positive y speed means the body is falling, because screen y grows downward.
		assertTrue(body.getLinearVelocity().y > 0);
		this.run("tilt 0 3 9");
		// An accelerometer y of 3 is expected to set the world's gravity y to 30.
		assertEquals(30, this.<PhysicsWorld>field("mPhysicsWorld").getGravity().y, 0);
	}

	@Test
	public void theCloudScreenSwaysItsCameraAndTheCloudsFollow() {
		this.run("launch");
		assertPrinted(this.run("open livello4", "show"), "start livello4", "layer Sprite gfx/cloud.png", "camera 0,0 800x480");
		final Camera camera = this.engine().getCamera();
		final ParallaxBackground clouds = (ParallaxBackground) this.engine().getScene().getBackground();
		assertEquals(3, clouds.getParallaxEntities().size());
		float min = camera.getCenterX();
		float max = min;
		// 250 waits of 0.1 s cover 25 s. The camera moves 0.5 px per wait (5 px a second), so it
		// crosses the whole 50 px sway more than once.
		for (int i = 0; i < 250; i++) {
			final float before = camera.getCenterX();
			this.run("wait 0.1");
			assertEquals(0.5f, Math.abs(camera.getCenterX() - before), 0.01);
			// The parallax value may trail the camera centre by one frame's share of 5 px per
			// second (5 / 60), plus rounding.
			assertEquals(camera.getCenterX(), clouds.getParallaxValue(), 5f / 60 + 0.01);
			min = Math.min(min, camera.getCenterX());
			max = Math.max(max, camera.getCenterX());
		}
		// The centre of the 800-wide camera, 400, sways by 25 px each way: from 375 to 425.
		assertEquals(375, min, 0.2);
		assertEquals(425, max, 0.2);
	}
}
