/*
 * Runs one level of a 2D platform game as an AndEngine activity. The engine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene: the options fix a landscape
 * camera, the resources load textures from the gfx assets, and the scene builds a Box2D world of
 * static rectangles around one dynamic, animated player body. Every position and size is scaled by
 * the ratio of camera size to background image size. Three HUD arrow sprites move the body by
 * sharing the fields body, velox and rapvelox. While the game runs, the accelerometer callback
 * keeps overwriting the world gravity.
 */
package gluten.free.game;

import android.hardware.SensorManager;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class livello0 extends SimpleBaseGameActivity implements
		IAccelerationListener, IOnSceneTouchListener {

	/**
	 * Camera size comes from the variabili constants; every level coordinate below is scaled
	 * against it.
	 */
	private static final int CAMERA_WIDTH = variabili.CAMERA_W;
	private static final int CAMERA_HEIGHT = variabili.CAMERA_H;
	private Scene mScene;
	AnimatedSprite face;
	Body body;
	/**
	 * Written by the accelerometer callback; only mGravityX feeds the gravity vector.
	 */
	private float mGravityX;
	private float mGravityY;
	/**
	 * Horizontal speed last set by the left or right arrow, reset to 0 on release; the up arrow
	 * reuses it as the x part of its jump impulses.
	 */
	private float velox;
	private Camera camera;
	private TextureRegion mFaceTextureRegion1;
	private TiledTextureRegion mBoxFaceTextureRegion;

	private BitmapTextureAtlas mBackgroundTexture;
	private ITextureRegion mBackgroundTextureRegion1;
	private PhysicsWorld mPhysicsWorld;

	private BitmapTextureAtlas mbaseTexture;
	private TextureRegion mbaseTextureRegion;
	private Sprite sfondo;
	private BitmapTextureAtlas leftTextureAtlas;
	private BitmapTextureAtlas rightTextureAtlas;
	private BitmapTextureAtlas upTextureAtlas;
	private TextureRegion leftTextureRegion;
	private TextureRegion rightTextureRegion;
	private TextureRegion upTextureRegion;

	/* Controlli per lo schermo */
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * Set to true only when multitouch exists but cannot tell fingers apart.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlas1;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Toast.makeText(this, "Touch the screen to add objects.",
				Toast.LENGTH_LONG).show();

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Multitouch lets an arrow and the jump button be held at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Three outcomes: distinct multitouch, multitouch that mixes up fingers (flag set), or no
		// multitouch at all.
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
				Toast.makeText(this,
						"MultiTouch detected --> Both controls will work properly!",
						Toast.LENGTH_SHORT).show();
			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(
						this,
						"MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(
					this,
					"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
					Toast.LENGTH_LONG).show();
		}
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The 130x194 sheet is cut into a 4x4 grid of 16 tiles; onCreateScene animates tiles 0-3
		// for idle, 4-7 for left and 8-11 for right.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 130, 194, TextureOptions.BILINEAR);
		this.mBoxFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"mypl.png", 0, 0, 4, 4);

		// load() is called only after the regions are carved out of the atlas.
		this.mBitmapTextureAtlas.load();

		this.mBitmapTextureAtlas1 = new BitmapTextureAtlas(
				this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mFaceTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas1, this,
						"face_box.png", 0, 0);

		this.mBitmapTextureAtlas1.load();

		/* CONTROLLI GIOYSTICK */
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// Base sits at x 0 and knob at x 128 of the same 256-wide atlas, so the two assets share
		// one texture.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		/* SFONDO */

		mBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(),
				512, 512);
		// The background's native size becomes the reference that onCreateScene divides the camera
		// size by.
		mBackgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBackgroundTexture, this, "lev0.png", 0, 0);

		mBackgroundTexture.load();

		/* BASE SU CUI MI TROVO */
		this.mbaseTexture = new BitmapTextureAtlas(this.getTextureManager(),
				256, 32);
		this.mbaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mbaseTexture, this, "base.png", 0, 0);

		this.mbaseTexture.load();

		/* BOTTONI PER SCHERMO TOUCH */
		this.rightTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 128, 128, TextureOptions.DEFAULT);
		// Each arrow image gets its own 128x128 atlas, so all three start at 0,0.
		this.leftTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				128, 128, TextureOptions.DEFAULT);
		this.leftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.leftTextureAtlas, this, "left.png", 0, 0);
		this.rightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.rightTextureAtlas, this, "right.png", 0,
						0);

		this.upTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				128, 128, TextureOptions.DEFAULT);
		this.upTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.upTextureAtlas, this, "up.png", 0, 0);

		this.rightTextureAtlas.load();
		this.leftTextureAtlas.load();
		this.upTextureAtlas.load();

	}

	@Override
	public org.andengine.entity.scene.Scene onCreateScene() {
		// Logs frames per second through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		/* CALCOLO DEL FATTORE DI RIDIMENSIONAMENTO DELLO SFONDO PER PARAGONI */
		sfondo = new Sprite(0f, 0f, mBackgroundTextureRegion1,
				getVertexBufferObjectManager());
		// Native size is read before setWidth/setHeight stretch the sprite to the camera. For
		// example, a 512-pixel-tall image on a 1024-high camera gives rappo1 = 1024/512 = 2.
		float dimini = sfondo.getHeight();
		float dimini1 = sfondo.getWidth();
		sfondo.setWidth(CAMERA_WIDTH);
		sfondo.setHeight(CAMERA_HEIGHT);
		float rappo1 = sfondo.getHeight() / dimini;
		float rappo2 = sfondo.getWidth() / dimini1;
		// Speed factor: when the screen is smaller than the image (rappo1 < 1), the fixed 0.35 is
		// used instead of the ratio; otherwise rapvelox equals rappo1, e.g. 2.
		if (rappo1 < 1)
			rapvelox = 0.35f;
		else
			rapvelox = rappo1;

		// Attached first, so it is drawn behind every later child.
		this.mScene.attachChild(sfondo);

		this.mScene.setOnSceneTouchListener(this);

		// Gravity points along +y, which is downward in AndEngine's y-down scene; false turns off
		// body sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		/* ATTRITO E DENSITA QUNADO E APPOGGIATO SUL MURO O SULLA PIATTAFORMA */
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0.8f,
				0, 0.5f); // DENSITA , ELASTICITA, ATTRITO
		// liscio has zero friction and is given to walls so the player slides along them; oriz and
		// wallFixtureDef share the values 0.8, 0, 0.5.
		final FixtureDef liscio = PhysicsFactory.createFixtureDef(0.8f, 0, 0f); // DENSITA , ELASTICITA, ATTRITO

		final FixtureDef oriz = PhysicsFactory.createFixtureDef(0.8f, 0, 0.5f); // DENSITA , ELASTICITA, ATTRITO

		/* BASE SU CUI MI TROVO CON VISUALIZZAZIONE */
		Sprite base = new Sprite(0, CAMERA_HEIGHT - 96 * rappo1,
				mbaseTextureRegion, getVertexBufferObjectManager());
		// The static body takes the base sprite's bounds, placed 96*rappo1 above the bottom edge.
		PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				base, BodyDef.BodyType.StaticBody, wallFixtureDef);

		/* 1 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 384 * rappo2, CAMERA_HEIGHT - 416* rappo1 , 96 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);

		/* 2 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 256 * rappo2, CAMERA_HEIGHT - 224* rappo1 , 192 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* 1 muro */
		phiscreabody.rettangolo(0, mPhysicsWorld, 96 * rappo2, CAMERA_HEIGHT - 480* rappo1 , 32 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, liscio);
		/* 3 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 320 * rappo2, CAMERA_HEIGHT - 352* rappo1 , 32 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* 4 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 192 * rappo2, CAMERA_HEIGHT - 352* rappo1 , 64 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* 5 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 416 * rappo2, CAMERA_HEIGHT - 448* rappo1 , 64 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* 6 PIATTAFORMA */
		phiscreabody.rettangolo(0, mPhysicsWorld, 448 * rappo2, CAMERA_HEIGHT - 288* rappo1 , 32 * rappo2, 160*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* 2 muro */
		phiscreabody.rettangolo(0, mPhysicsWorld, 480 * rappo2, CAMERA_HEIGHT - 512* rappo1 , 32 * rappo2, 384*rappo1, vertexBufferObjectManager, this.mScene, liscio);
		/* 7 piattaforma */
		phiscreabody.rettangolo(0, mPhysicsWorld, 352 * rappo2, CAMERA_HEIGHT - 160* rappo1 , 32 * rappo2, 64*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* piattaforma 8 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 96 * rappo2, CAMERA_HEIGHT - 448* rappo1 , 128 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* piattaforma 9 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 320 * rappo2, CAMERA_HEIGHT - 320* rappo1 , 96 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* piattaforma 10 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 96 * rappo2, CAMERA_HEIGHT - 320* rappo1 , 160 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* MURO 3 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 0, CAMERA_HEIGHT - 512* rappo1 , 128 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, liscio);
		/* MURO 4 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 0, CAMERA_HEIGHT - 480* rappo1 , 96 * rappo2, 256*rappo1, vertexBufferObjectManager, this.mScene, liscio);
		/* piattaforma 11 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 0, CAMERA_HEIGHT - 224* rappo1 , 160 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* MURO 5 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 0, CAMERA_HEIGHT - 192* rappo1 , 160 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, liscio);
		/* piattaforma 12 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 0, CAMERA_HEIGHT - 160* rappo1 , 224 * rappo2, 64*rappo1, vertexBufferObjectManager, this.mScene, oriz);
		/* piattaforma 13 */
		phiscreabody.rettangolo(0, mPhysicsWorld, 448 * rappo2, CAMERA_HEIGHT - 128* rappo1 , 64 * rappo2, 32*rappo1, vertexBufferObjectManager, this.mScene, oriz);

		// The base sprite is attached after the rectangles, so it draws over them.
		this.mScene.attachChild(base);

		/* VISUALIZZAZIONE PERSONAGGIO PRINCIPALE */
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion1
				.getWidth()) / 2;
		// The start point centres the face_box.png region size, not the resized player, so the
		// spawn is offset by that image's dimensions.
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion1
				.getHeight()) / 2;
		final AnimatedSprite player = new AnimatedSprite(centerX, centerY,
				this.mBoxFaceTextureRegion, getVertexBufferObjectManager());

		// Idle loop: frames 0 to 3 at 200 ms each, repeating.
		player.animate(new long[] { 200, 200, 200, 200 }, 0, 3, true);
		// Player side is 32*rappo1*1.1, e.g. 70.4 pixels when rappo1 is 2.
		player.setWidth(32 * rappo1 * 1.1f);
		player.setHeight(32 * rappo1 * 1.1f);
		// The dynamic body takes its size from player after resizing, so setWidth and setHeight
		// must stay before this call.
		this.body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				player, BodyDef.BodyType.DynamicBody, wallFixtureDef);
		// A PhysicsHandler is attached to the sprite besides the Box2D connector below.
		final PhysicsHandler physicsHandler = new PhysicsHandler(player);
		player.registerUpdateHandler(physicsHandler);

		this.mScene.attachChild(player);
		// The connector copies the body position onto the sprite each step but not its rotation
		// (true, false), so the sprite stays upright even if the box turns.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(player,
				body, true, false));

		/* INSERIMENTO FRECCE */
		HUD yourHud = new HUD();
		// Left button sits at x = 16*rappo1 and y = CAMERA_HEIGHT - 96*rappo1; with rappo1 = 2
		// that is 32 pixels in and 192 pixels above the bottom.
		final Sprite left1 = new Sprite(32 * rappo1*0.5f, CAMERA_HEIGHT - 32
				* rappo1*3, leftTextureRegion,
				getVertexBufferObjectManager()) {
			// True from press to release; read every frame in onManagedUpdate.
			boolean isTouchedFlag;

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// On press, shows frames 4-7 and drops friction to 0, so ground contact does not
				// drag against the forced speed.
				if (pSceneTouchEvent.isActionDown()) {
					player.animate(new long[] { 200, 200, 200, 200 }, 4, 7,
							true);
					 body.getFixtureList().get(0).setDensity(0.8f);
					 body.getFixtureList().get(0).setFriction(0f);

					isTouchedFlag = true;
				}
				// On release, shows idle frames again, clears velox and raises density to 3 and
				// friction to 2, so the box grips the ground and stops.
				if (pSceneTouchEvent.isActionUp()) {
					player.animate(new long[] { 200, 200, 200, 200 }, 0, 3,
							true);
					velox = 0;
					 body.getFixtureList().get(0).setDensity(3f);
					 body.getFixtureList().get(0).setFriction(2f);
					isTouchedFlag = false;

				}

				// Returning true consumes the event, so it does not reach touch areas underneath.
				return true;
			}

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// While held, each frame overwrites only x velocity with -5*rapvelox and keeps the
				// current y velocity, so falls and jumps carry on; with rapvelox 0.35 that is
				// -1.75.
				if (isTouchedFlag) {
					Vector2 v = new Vector2(-(5*rapvelox),
							body.getLinearVelocity().y);
					body.setLinearVelocity(v);
					velox = -(5 * rapvelox);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Right button x = 32*rappo1 + 80*rappo1 = 112*rappo1, just beyond the 80*rappo1-wide left
		// button at 16*rappo1.
		final Sprite right1 = new Sprite(32 * rappo1 + 32 * rappo1*2.5f,
				CAMERA_HEIGHT - 32 * rappo1*3, rightTextureRegion,
				getVertexBufferObjectManager()) {
			boolean isTouchedFlag1;

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Same fixture changes as the left arrow, but with frames 8-11.
				if (pSceneTouchEvent.isActionDown()) {
					
					
					player.animate(new long[] { 200, 200, 200, 200 }, 8, 11,
							true);
					 body.getFixtureList().get(0).setDensity(0.8f);
					 body.getFixtureList().get(0).setFriction(0f);

					isTouchedFlag1 = true;
				}
				if (pSceneTouchEvent.isActionUp()) {
					

					velox = 0;
					player.animate(new long[] { 200, 200, 200, 200 }, 0, 3,
							true);
					 body.getFixtureList().get(0).setDensity(3f);
					 body.getFixtureList().get(0).setFriction(2f);
					isTouchedFlag1 = false;
				}

				return true;
			}
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Mirror of the left arrow: x velocity +5*rapvelox, y velocity kept.
				if (isTouchedFlag1) {
					Vector2 v = new Vector2(5 * rapvelox,
							body.getLinearVelocity().y);
					body.setLinearVelocity(v);
					velox = 5 * rapvelox;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Jump button sits at CAMERA_WIDTH - 112*rappo1 and 128*rappo1 above the bottom, one
		// button-height higher than the arrows.
		final Sprite up1 = new Sprite(CAMERA_WIDTH - 32 * rappo1 - 32 * rappo1*2.5f,
				CAMERA_HEIGHT - 32 * rappo1*4.0f, upTextureRegion,
				getVertexBufferObjectManager()) {

			boolean isTouchedFlag2;
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Built on every touch event; its y is -11*rapvelox², e.g. -44 for rapvelox 2.
				// getLocalPoint turns it into the body's local frame, and the sign of that y picks
				// the friction below.
				Vector2 vector = new Vector2(velox, -(rapvelox * rapvelox) * 11);
				if (pSceneTouchEvent.isActionDown()) {
					isTouchedFlag2 = true;
					// Negative local y keeps some grip (friction 1); otherwise friction is 0.
					// Density becomes 3 either way.
					if (body.getLocalPoint(vector).y < 0) {
						body.getFixtureList().get(0).setFriction(1f);
						body.getFixtureList().get(0).setDensity(3f);
					} else {
						body.getFixtureList().get(0).setDensity(3f);
						body.getFixtureList().get(0).setFriction(0f);
					}
					// Upward impulse of -16*rapvelox² at the centre of mass: -1.96 for rapvelox
					// 0.35, -64 for 2. Its x is velox, so a jump while running also pushes
					// sideways.
					Vector2 vector1 = new Vector2(velox,
							-(rapvelox * rapvelox) * 16);
					body.applyLinearImpulse(vector1, body.getWorldCenter(), true);
				}
				// On release, a downward impulse of 30 plus velox sideways, so letting go early
				// cuts the rise short; density returns to 0.8 and friction to 1.
				if (pSceneTouchEvent.isActionUp()) {

					Vector2 vector1 = new Vector2(velox, 30);
					body.getFixtureList().get(0).setDensity(0.8f);
					body.applyLinearImpulse(vector1, body.getWorldCenter(), true);
					body.getFixtureList().get(0).setFriction(1f);
				}

				return true;
			}
			// Adds nothing to the default update; the jump acts only on touch events.
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// All three buttons are half transparent squares of 80*rappo1 per side.
		left1.setAlpha(0.5f);
		left1.setWidth(32 * rappo1*2.5f);
		left1.setHeight(32 * rappo1*2.5f);

		right1.setAlpha(0.5f);
		right1.setWidth(32 * rappo1*2.5f);
		right1.setHeight(32 * rappo1*2.5f);

		up1.setAlpha(0.5f);
		up1.setWidth(32 * rappo1*2.5f);
		up1.setHeight(32 * rappo1*2.5f);
		// Touch areas are registered on the HUD, so the buttons stay fixed to the camera and
		// receive touches there.
		yourHud.registerTouchArea(left1);
		yourHud.registerTouchArea(right1);
		yourHud.registerTouchArea(up1);

		yourHud.attachChild(left1);
		yourHud.attachChild(right1);
		yourHud.attachChild(up1);
		// Attaching the HUD to the camera is what makes the buttons visible and touchable.
		camera.setHUD(yourHud);

		// Registering the world steps the physics each frame; without it no body would move or
		// collide.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		return this.mScene;
	} 

	 float diff;
	 /**
	  * Speed factor chosen in onCreateScene and read by all three button sprites.
	  */
	 float rapvelox;
	/**
	 * Returns false, so scene touches go unhandled; input arrives only through the HUD touch
	 * areas.
	 */
	@Override
	public boolean onSceneTouchEvent(final org.andengine.entity.scene.Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		return false;
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	/**
	 * Called on every sensor update while the sensor is enabled. It replaces the world gravity
	 * with (mGravityX, 30), and mGravityX is always 0 here, so after the first reading the
	 * SensorManager.GRAVITY_EARTH set in onCreateScene no longer applies.
	 */
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

		this.mGravityX = 0;
		this.mGravityY = pAccelerationData.getY();

		final Vector2 gravity = Vector2Pool.obtain(this.mGravityX, 30);
		this.mPhysicsWorld.setGravity(gravity);
	}

	/**
	 * The sensor is turned on each time the game resumes, which starts the gravity updates above.
	 */
	@Override
	public void onResumeGame() {
		super.onResumeGame();

		this.enableAccelerationSensor(this);
	}

	/**
	 * Turning the sensor off on pause stops the gravity callbacks until onResumeGame runs again.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();

		this.disableAccelerationSensor();
	}
}
