/*
 * Runs the game's start screen as an AndEngine activity. It sizes a camera about 480 units high to
 * the display's aspect ratio, loads a font, sounds and textures, then builds a scene with a
 * half-transparent background, a title, a looping player animation and a physics ground line. A
 * HUD holds four touch buttons and a score label. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so the camera sizes computed first drive the
 * layout and the regions loaded second feed the sprites. The exit and play buttons write values
 * through variabili.prefs and end the process, and the back key ends it after unload tears the
 * scene down.
 */
package gluten.free.game;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Acts as its own acceleration, scene-touch and uncaught-exception listener; acceleration readings
 * reset the physics world's gravity.
 */
public class Livello00 extends SimpleBaseGameActivity implements IAccelerationListener,  IOnSceneTouchListener , Thread.UncaughtExceptionHandler {


	// ===========================================================
	// Constants
	// ===========================================================
	int CAMERA_WIDTH = 720;
	/**
	 * These defaults are overwritten in onCreateEngineOptions, where the height comes out at about
	 * 480 and the width follows the display's aspect ratio.
	 */
	int CAMERA_HEIGHT = 480;
	int primo = 1;
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera camera;

	/**
	 * Category bits are distinct powers of two so they can be summed into masks; in Box2D two
	 * fixtures collide only when each one's mask contains the other's category.
	 */
	public static final short CATEGORYBIT_CIRCLE = 0x0004;
	public static final short CATEGORYBIT_BOX = 0x0002;
	public static final short CATEGORYBIT_WALL = 0x0001;

	public static final short MASKBITS_BOX = CATEGORYBIT_WALL + CATEGORYBIT_BOX; // Missing: CATEGORYBIT_CIRCLE
	/**
	 * Summing 1 + 4 + 2 gives 7, so walls collide with all three categories defined here, while
	 * the box mask sums to 3.
	 */
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_CIRCLE + CATEGORYBIT_BOX;

	/**
	 * Arguments are density 1, elasticity -0.1, friction 0.5, not a sensor, wall category, wall
	 * mask and group index 0; the ground line built in onCreateScene uses it.
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, -0.1f, 0.5f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short)0);  

	private BitmapTextureAtlas mainAtlas;

	private ITextureRegion mParallaxLayerBack;
	private ITextureRegion mParallaxLayerFront;


	private ITextureRegion mPlayerTextureRegionp1;

	private TextureRegion mPlayerTextureRegionp2;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private BitmapTextureAtlas[] frameAtlases;
	private TextureRegion[] frameRegions;
	private BitmapTextureAtlas vespaAtlas;
	private TiledTextureRegion vespaRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasp1;

	private TextureRegion mParallaxLayerMid1;

	private PhysicsWorld mPhysicsWorld;
	private float SCREEN_MIN_CENTER_X;

	protected float basebl;
	protected float velox;


	private Font mFont;

	private Scene scene;


	protected float posialtezza;

	protected float posialtezza1;

	private livello3 instance;

	private int mGravityX;


	private float mGravityY;
	protected boolean isTouchedFlag4;
	private boolean isTouchedFlag;
	private boolean isTouchedFlag2;
	private boolean isTouchedFlag3;
	private int iniziale;
	/**
	 * Buttons and the score text live here; the HUD is set on the camera, so its children keep
	 * fixed screen positions.
	 */
	HUD yourHud;

	//hud
	private BitmapTextureAtlas buttonAtlas;

	private TextureRegion playRegion;

	private TextureRegion exitRegion;

	private TextureRegion logoRegion;
	private BitmapTextureAtlas upButtonAtlas;

	private TextureRegion upButtonRegion;

	private Text mTimeText0;
	private int miotempo;
	private TextureRegion backgroundRegion;
	private TextureRegion titleRegion;

	private Sound mExplosionSound;
	private Sound mjump;
	private Sound ding;



	private Sound fine;


	@Override
	public EngineOptions onCreateEngineOptions() {




		// Scales the display to a logical height of 480 while keeping its ratio: a 1920x1080
		// display gives rappo0 = 480/1080 ≈ 0.444, so the camera becomes 853x480 after the int
		// casts truncate.
		WindowManager wm = getWindowManager();
		Display displaysc = wm.getDefaultDisplay();
		// Display.getSize exists only from API 13 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) 
		{


			Point size = new Point();
			displaysc.getSize(size);
			final int width = size.x;
			final int height = size.y;
			float rappo0=(480/(float)height);
			CAMERA_WIDTH =(int) (width*rappo0);
			CAMERA_HEIGHT = (int)(height*rappo0);
		}
		else
		{

			// Path for displays without getSize (before API 13); it computes the same 480-high
			// scaling from the deprecated getters.
			@SuppressWarnings("deprecation")
			float rappo0=(480/(float)displaysc.getHeight());
			CAMERA_WIDTH =(int) (displaysc.getWidth()*rappo0);
			CAMERA_HEIGHT = (int)(displaysc.getHeight()*rappo0);
		}


		// The camera takes the scaled sizes and RatioResolutionPolicy keeps that ratio on screen,
		// so layout code elsewhere works in CAMERA_WIDTH and CAMERA_HEIGHT units, not pixels.
		this.camera  = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument asks for fullscreen; sound support must be enabled here, before
		// onCreateResources loads sounds through the engine's sound manager.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT),
				this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() { 



        // Asset base paths are static settings, so each factory's path is set before the
        // createFromAsset calls that depend on it; the font is 24 px, antialiased, in colour -1
        // (opaque white).
        FontFactory.setAssetBasePath("font/");
        final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "ARIALBD.TTF", 24,true, -1);
        this.mFont.load();

		//suoni

		SoundFactory.setAssetBasePath("mfx/");
		// A failed load is only logged, so any Sound field after the failing one in this block
		// stays null.
		try {
			this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "passi1_ogg.ogg");
			this.mjump =SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jump_06.wav");
			this.ding =SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ding_a.ogg");
			this.fine =SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "fine_a.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}



		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.vespaAtlas = new BitmapTextureAtlas(this.getTextureManager(), 130, 194, TextureOptions.BILINEAR);
		// The image is cut into a 4x4 grid of 16 tiles inside a 130x194 atlas; the player
		// animation uses tiles 0 to 3.
		this.vespaRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vespaAtlas, this, "mypl.png", 0, 0,4,4);
		this.vespaAtlas.load();
		// Only the field is cleared once the atlas is loaded; vespaRegion is still used for the
		// player sprite.
		this.vespaAtlas=null;

		//hud menu
		this.upButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 60, 63, TextureOptions.BILINEAR);
		this.upButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.upButtonAtlas, this, "aif fb.png", 0, 0);
		this.upButtonAtlas.load();
		// buttonAtlas is reused for five single-image atlases, each sized to its image, loaded,
		// then cleared before the next one is created.
		this.buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 139,77, TextureOptions.BILINEAR);
		this.exitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonAtlas, this, "esci.png", 0, 0);
		this.buttonAtlas.load();
		this.buttonAtlas = null;
		this.buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 212,74, TextureOptions.BILINEAR);
		this.playRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonAtlas, this, "gioca.png", 0, 0);
		this.buttonAtlas.load();
		this.buttonAtlas = null;
		this.buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 270,69, TextureOptions.BILINEAR);
		this.logoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonAtlas, this, "logo aic campania.png", 0, 0);
		this.buttonAtlas.load();
		this.buttonAtlas = null;

		this.buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 500,101, TextureOptions.BILINEAR);
		this.titleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonAtlas, this, "gfg.png", 0, 0);
		this.buttonAtlas.load();
		this.buttonAtlas = null;


		this.buttonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024,936, TextureOptions.BILINEAR);
		this.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonAtlas, this, "sfondo5.png", 0, 0);
		this.buttonAtlas.load();
		this.buttonAtlas = null;


		// The three loops below fill slots 0 to 3 with r-1 to r-4, 4 to 30 with s-1 to s-27 and 31
		// to 45 with v-1 to v-15, leaving slot 46 null; each frame gets its own 64x64 atlas.
		this.frameAtlases = new BitmapTextureAtlas[47];
		this.frameRegions = new TextureRegion[47];
		int i=0;

		int vNumber=0;
		int rNumber=0;
		int sNumber=0;
		for(i=0; i<4; i++) {
			this.frameAtlases[i] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);
			// rNumber is incremented before use, so file numbers start at 1 while i starts at 0.
			String fileName="r-";
			rNumber++;
			fileName+=rNumber;

			fileName+=".png";
			this.frameRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.frameAtlases[i], this, fileName, 0, 0);
			this.frameAtlases[i].load();

			this.frameAtlases[i]= null;
		}
		sNumber=0;
		for(i=4; i<31; i++) {
			sNumber++;
			this.frameAtlases[i] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);
			String fileName="s-";
			fileName+=sNumber;

			fileName+=".png";
			this.frameRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.frameAtlases[i], this, fileName, 0, 0);
			this.frameAtlases[i].load();

			this.frameAtlases[i]= null;
		}



		vNumber=0;
		for(i=31; i<46; i++) {
			vNumber++;
			this.frameAtlases[i] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);
			String fileName="v-";
			fileName+=vNumber;

			fileName+=".png";
			this.frameRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.frameAtlases[i], this, fileName, 0, 0);
			this.frameAtlases[i].load();

			this.frameAtlases[i]= null;
		}



	}

	@Override
	public Scene onCreateScene() {


		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Initial gravity is (0, about 9.81), pointing down in screen coordinates;
		// onAccelerationChanged replaces it with (0, 10) each time it runs.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,  SensorManager.GRAVITY_EARTH), true);
		scene = new Scene();
		scene.setBackground(new Background(0.88f, 0.92f, 0.95f));
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();





		//Animazione giocatore
		final AnimatedSprite player = new AnimatedSprite(200,CAMERA_HEIGHT/2-80,this.vespaRegion, vertexBufferObjectManager);
		// Putting the scale centre at the region height, the sprite's bottom edge, keeps that edge
		// in place when the sprite is doubled.
		player.setScaleCenterY(this.vespaRegion.getHeight());
		player.setScale(2.0f);
		// Plays tiles 0 to 3 for 200 ms each and loops.
		player.animate(new long[]{200,200,200,200}, 0, 3, true);


		//caricamento punti

		variabili.punti = variabili.prefs.getInt("punti", 0);


		iniziale=1300;

		//creo il suolo
		phiscreabody.rettangolo(0, this.mPhysicsWorld, 0, CAMERA_HEIGHT-20, CAMERA_WIDTH, 1, vertexBufferObjectManager,scene, WALL_FIXTURE_DEF);




		// On each frame, a set isTouchedFlag3 clears the other two flags and stops the parallax
		// speed; isTouchedFlag3 is then cleared, so each setting is handled once.
		scene.registerUpdateHandler(new IUpdateHandler() {
			private int[] modificap=new int[44];
			private int contaci=0;


			@Override
			public void onUpdate(final float pSecondsElapsed) {

				if(isTouchedFlag3){
					if(isTouchedFlag){

						isTouchedFlag=false;
						isTouchedFlag2=false;

					}
					if(isTouchedFlag2) {  
						isTouchedFlag2=false;
						isTouchedFlag=false;
					}
					autoParallaxBackground.setParallaxChangePerSecond(0f); 

				}

				isTouchedFlag3=false;

			}

			@Override
			public void reset() {

			}

		});





		// Layout factor for the bottom buttons: on an 853x480 camera rappo1 = 480/853*1.3 ≈ 0.73,
		// so the exit button sits at x = 3.5*32*0.73 ≈ 82 and y = 480 - 96*0.73 ≈ 410.
		final float rappo1 = ((float)CAMERA_HEIGHT/CAMERA_WIDTH)*1.3f;  
		final Sprite sfo= new Sprite(0,0, this.backgroundRegion, getVertexBufferObjectManager());
		// The background is drawn at half opacity behind the title and player.
		sfo.setAlpha(0.5f);
		final Sprite titolo= new Sprite(20,20, this.titleRegion, getVertexBufferObjectManager());

		//hud
		yourHud = new HUD();
		// The action runs on ACTION_DOWN, so it fires as soon as the finger lands; returning true
		// consumes every touch on the button.
		final Sprite right1 = new Sprite((32*rappo1+(32*rappo1)*2.5f) ,(CAMERA_HEIGHT-(32*rappo1)*3), this.exitRegion,getVertexBufferObjectManager()){ 
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Stores -1 under "Livello" before the process ends, so the next launch reads
					// that value.
					variabili.prefs.edit().putInt("Livello", -1).commit();
					System.exit(0);
				} 
				if(pSceneTouchEvent.isActionUp()){

				}
				return true;
			}
		};



		final Sprite up1 = new Sprite(CAMERA_WIDTH-150 ,(CAMERA_HEIGHT/2), this.upButtonRegion,getVertexBufferObjectManager()){ 
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Opens a web page through ACTION_VIEW in another activity; this process keeps
					// running.
					final   Intent browserIntent = new Intent(Intent.ACTION_VIEW,

							Uri.parse("https://it-it.facebook.com/pages/Example-Association/100000000000000")); 
					startActivity(browserIntent);
				} 
				if(pSceneTouchEvent.isActionUp()){

				}
				return true;
			}
		};


		final Sprite gioca = new Sprite(CAMERA_WIDTH-250 ,(CAMERA_HEIGHT-(32*rappo1)*3), this.playRegion,getVertexBufferObjectManager()){ 
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Resets the run state to score 0, five lives and map position 400, and stores
				// Livello 1; each value is committed on its own so all are written before
				// System.exit ends the process.
				if(pSceneTouchEvent.isActionDown()){
					variabili.punti = 0;
					variabili.prefs.edit().putInt("punti", variabili.punti).commit();
					variabili.vita = 5;
					variabili.prefs.edit().putInt("vita", variabili.vita).commit();	
					variabili.posizionemappa = 400;
					variabili.prefs.edit().putInt("posizionemappa", variabili.posizionemappa).commit();
					variabili.prefs.edit().putInt("Livello", 1).commit();
					System.exit(0);
				} 
				if(pSceneTouchEvent.isActionUp()){

				}
				return true;
			}
		};



		final Sprite sito = new Sprite(100 ,CAMERA_HEIGHT/2, this.logoRegion,getVertexBufferObjectManager()){ 
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){


					// Opens a second web page the same way as the up1 button.
					final   Intent browserIntent = new Intent(Intent.ACTION_VIEW,

							Uri.parse("http://association.example/index.php/association/diventa-socio.html"));
					startActivity(browserIntent);
				} 
				if(pSceneTouchEvent.isActionUp()){

				}
				return true;
			}
		};





		// sfo is attached first so it is drawn behind titolo and player, which are attached later.
		scene.attachChild(sfo);
		up1.setScale(1.5f);  
		sito.setScale(1.5f);
		// HUD sprites need both calls: registering routes touches to onAreaTouched, attaching
		// makes them drawn.
		yourHud.registerTouchArea(right1);  
		yourHud.registerTouchArea(up1);  
		yourHud.registerTouchArea(gioca);  
		yourHud.registerTouchArea(sito);
		yourHud.attachChild(right1);
		yourHud.attachChild(up1);
		yourHud.attachChild(gioca);
		yourHud.attachChild(sito);



		scene.attachChild(titolo);
		scene.attachChild(player);
		camera.setHUD(yourHud);  
		// Registering the physics world as an update handler makes it step once per frame.
		scene.registerUpdateHandler(this.mPhysicsWorld);




		// create the counter
	
		this.mTimeText0 = new Text(7, 10, this.mFont, " Punti 00",	 (" Punti " + Integer.MIN_VALUE).length(),this.getVertexBufferObjectManager()); 

		// The text above reserves (" Punti " + Integer.MIN_VALUE).length() = 18 characters, enough
		// for the label plus any int score; standard alpha blending lets its alpha value take
		// effect.
		this.mTimeText0.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.mTimeText0.setAlpha(1f);

		this.mTimeText0.setColor(0f,0f,0f);

		// Shows the score read from the "punti" key earlier in this method, 0 when the key is
		// absent.
		this.mTimeText0.setText("Punti " + Integer.toString(variabili.punti));
		yourHud.attachChild(this.mTimeText0);

		return scene;
	}






	@Override
	public void onAccelerationAccuracyChanged( final AccelerationData pAccelerationData) {
	}


	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// The X component is fixed at 0 and the Y passed to the physics world is a constant 10,
		// whatever the reading; the Y reading is only stored in mGravityY.
		this.mGravityX = 0;

		this.mGravityY = pAccelerationData.getY();




		// The pooled vector is returned to Vector2Pool right after setGravity, so it is not kept
		// between readings.
		final Vector2 gravity = Vector2Pool.obtain(this.mGravityX,10);
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);

	}


	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {


		// Returning false leaves scene touches unconsumed.
		return false;
	}

	/**
	 * Drops references to regions, physics and camera, then resets, clears and disposes the scene
	 * before requesting garbage collection; it dereferences scene, so it expects onCreateScene to
	 * have run.
	 */
	public void unload()
	{
		this.yourHud=null;

		this.mPhysicsWorld=null;
		this.scratchVector=null;
		this.physicsHandler=null;
		this.camera=null;
		this.mParallaxLayerBack=null;
		this.mParallaxLayerFront=null;

		this.mPlayerTextureRegionp1=null;

		this.region1=null;
		this.region2=null;
		this.vespaRegion=null;

		this.mParallaxLayerMid1=null;
		this.upButtonRegion=null;
		this.mPlayerTextureRegionp2=null;


		this.mPhysicsWorld=null;

		this.scene.reset();
		this.scene.clearChildScene();
		this.scene.clearEntityModifiers();
		this.scene.clearTouchAreas();
		this.scene.clearUpdateHandlers();
		this.scene.detachSelf();
		this.scene.dispose();

		this.scene=null;
		System.gc();
	}


	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		// Shows a long toast, then ends the process with status 0.
		Toast.makeText(this, "Spiacente ma il tuo smartphon non ha abbastanza memoria per utilizzare questa Applicazione", Toast.LENGTH_LONG).show();
		System.exit(0);

	}




	@Override
	public void onBackPressed() { 

		// Tears the scene down through unload, then ends the process instead of finishing the
		// activity through the framework.
		this.unload();
		System.exit(0);

	}


	protected int verso;
	PhysicsHandler physicsHandler;
	private Vector2 scratchVector;

	private TextureRegion region1;
	private TextureRegion region2;



}
