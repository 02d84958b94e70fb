/*
 * Runs one side-scrolling level where the player sprite, moved by a Box2D body, stays near a fixed
 * screen x while 43 item sprites, two stall sprites and an arrow are shifted by verso pixels every
 * frame. The HUD buttons only set fields (verso, velox and the isTouchedFlag group). The scene
 * update handler built in onCreateScene reads those fields each frame to drive velocity, parallax
 * speed, collisions and scoring. Score and lives live in static fields of variabili, and every
 * change is written at once to variabili.prefs. Touching a stall switches to livello1, while
 * losing the last life, the three-minute timer or the back key end the process with System.exit.
 */
package gluten.free.game;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Display;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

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
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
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
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order. The
 * scene step reads the camera size and every region field set by the first two, so none of them
 * can be reordered.
 */
public class livello3 extends SimpleBaseGameActivity implements IAccelerationListener, IOnSceneTouchListener, Thread.UncaughtExceptionHandler {
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_BOX = 2;
	public static final short CATEGORYBIT_CIRCLE = 4;
	/**
	 * These are sums of distinct single bits, so they equal bitwise ORs: 1+2 = 3 for boxes and
	 * 1+2+4 = 7 for walls.
	 */
	public static final short MASKBITS_BOX = CATEGORYBIT_WALL + CATEGORYBIT_BOX;
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_BOX + CATEGORYBIT_CIRCLE;
	/**
	 * Density 1, elasticity -0.1, friction 0.5, not a sensor, in the wall category and colliding
	 * with all three categories; both the player body and the floor strip are given it.
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, -0.1f, 0.5f, false, CATEGORYBIT_WALL,
    		MASKBITS_WALL, (short)0);
	private PhysicsWorld mPhysicsWorld; 
	/**
	 * Horizontal velocity applied to the player body at the end of every frame; the movement
	 * branches of the update handler set it to 2, -2 or 0, and the touch-up handlers reset it.
	 */
	protected float velox;
	private Vector2 velocityVector;
	private livello3 instance;
	private int mGravityX;
	private float mGravityY;
	private Scene scene;
    private AnimatedSprite[] vita1;
	HUD yourHud;
	private Camera camera;
	private TextureRegion region,region1,region2;
    private TiledTextureRegion vitaregion,vespaRegion,fdw1Region,fdw2Region; 
    /**
     * isTouchedFlag is set while the right button is held and isTouchedFlag2 while the left one
     * is; isTouchedFlag3 asks for one bounce and is cleared at the end of each frame.
     */
    private boolean isTouchedFlag, isTouchedFlag2, isTouchedFlag3;
    /**
     * True while the jump button is held; while it is set, the update handler skips its rise
     * limit.
     */
    protected boolean isTouchedFlag4;
	/**
	 * Pixels added to the x of every scrolling sprite each frame: 6 while the left button is held,
	 * -6 while the right one is, 0 otherwise.
	 */
	protected int verso;
	/**
	 * Reference y that the update handler compares with the player's current y; since y grows
	 * downward, a smaller current y means the player is higher.
	 */
	protected float posialtezza;
	protected float posialtezza1;
	/**
	 * Defaults only; onCreateEngineOptions overwrites both before the camera is built.
	 */
	int CAMERA_WIDTH = 720;
	int CAMERA_HEIGHT = 480;
	private BitmapTextureAtlas mBitmapTextureAtlasp1,mAutoParallaxBackgroundTexture, vespaAtlas,vita,fdw1,fdw2;
	private ITextureRegion mParallaxLayerFront;
	private ITextureRegion mPlayerTextureRegionp1;
	private TextureRegion mPlayerTextureRegionp2;
	PhysicsHandler physicsHandler;
	private ITextureRegion mParallaxLayerBack;
	private Sound mExplosionSound,mjump,ding,fine;
	private BitmapTextureAtlas[] objectTextureAtlases;
	private TextureRegion[] o2region;
	/**
	 * Whole seconds since the engine started, as text, handed from the left button's per-frame
	 * update to tempo.
	 */
	private String miot;
	private Text mTimeText,mTimeText0;
	private int miotempo;
	/**
	 * Stays 1 until a stall collision starts the level switch. It drops to 0 so the switch runs
	 * once even though the overlap lasts several frames, and elimina(Sprite, int) sets it back to
	 * 1.
	 */
	int primo=1;
	private Font mFont;
	/**
	 * The x where the next item sprite is placed; onCreateScene starts it at 1300 and adds 500 per
	 * item.
	 */
	private int iniziale;
	private TextureRegion mParallaxLayerMid1;
	private BitmapTextureAtlas controlsTextureAtlas;
	private float SCREEN_MIN_CENTER_X;
	protected float basebl;

	@Override
	public EngineOptions onCreateEngineOptions() {
		 Display displaysc = getWindowManager().getDefaultDisplay();
		 // Display.getSize exists from API 13; older devices use getWidth and getHeight with the
		 // same scaling.
		 if (Build.VERSION.SDK_INT >= 13)
			{
			  Point size = new Point();
			  displaysc.getSize(size);
			  int width = size.x;
			  int height= size.y;
			 // This factor makes the height 480 while keeping the aspect ratio: a 1920x1080
			 // display gives 480/1080 ≈ 0.444, so the camera becomes 853 by 480.
			 final float rappo0=(float)480/height;
			 
			 CAMERA_WIDTH=(int)(width*rappo0); 
			 CAMERA_HEIGHT=(int)(height*rappo0);
			} else {
				 final float rappo0=(float)480/displaysc.getHeight();
				 
				 CAMERA_WIDTH=(int)(displaysc.getWidth()*rappo0); 
				 CAMERA_HEIGHT=(int)(displaysc.getHeight()*rappo0);
			 }
		   camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 
		    
		   // RatioResolutionPolicy keeps the camera's aspect ratio when fitting it to the screen,
		   // so game coordinates stay about 480 high on every device.
		   final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// Multitouch lets a move button and the jump button be held at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		  
		return engineOptions;
	}

	@Override
	public void onCreateResources() { 
		
		FontFactory.setAssetBasePath("font/");
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// A 24-point bold white font with antialiasing, shared by the score and timer texts.
		mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "ARIALBD.TTF", 24f, true, Color.WHITE_ABGR_PACKED_INT);
		mFont.load();
		
		//Sound
		SoundFactory.setAssetBasePath("mfx/");
		// A missing file is only logged and leaves that Sound field null.
		try {
			mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "passi1_ogg.ogg");
			mjump = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jump_06.wav");
			ding= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ding_a.ogg");
			fine= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "fine_a.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
		// Each atlas is sized to hold its image or images at the given offsets. The region holds
		// its own reference to the loaded texture, so nulling an atlas field afterwards, as below,
		// does not stop the region being drawn.
		this.vita = new BitmapTextureAtlas(this.getTextureManager(), 32, 35, TextureOptions.BILINEAR);
		this.vitaregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vita, this, "vita.png", 0, 0, 1, 1);
		this.vita.load();
		
		this.vespaAtlas = new BitmapTextureAtlas(this.getTextureManager(), 130, 194, TextureOptions.BILINEAR);
		// Cut into 4 columns by 4 rows, giving 16 frames; frames 0-3 play when idle, 4-7 for the
		// left button and 8-11 for the right one.
		this.vespaRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vespaAtlas, this, "mypl.png", 0, 0, 4,4);
		this.vespaAtlas.load();
		this.vespaAtlas = null;
		
		this.fdw1 = new BitmapTextureAtlas(this.getTextureManager(), 79, 100, TextureOptions.BILINEAR);
		// The vertical arrow has 1 column and 2 rows and the horizontal one (fdw2Region) 2 columns
		// and 1 row; animate(200) alternates their two frames.
		this.fdw1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.fdw1, this, "frecciadw1.png", 0, 0, 1,2);
		this.fdw1.load();
		 
		this.fdw2 = new BitmapTextureAtlas(this.getTextureManager(), 100, 79, TextureOptions.BILINEAR);
		this.fdw2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.fdw2, this, "frecciadx1.png", 0, 0, 2,1);
		this.fdw2.load();
		this.fdw1 = null;

		this.mBitmapTextureAtlasp1 = new BitmapTextureAtlas(this.getTextureManager(), 116, 182,TextureOptions.BILINEAR);
		// Both stall images share one atlas, the second placed 91 pixels below the first.
		this.mPlayerTextureRegionp1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasp1, this, "bancofrutta.png", 0, 0);
		this.mPlayerTextureRegionp2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasp1, this, "bancomacelleria.png", 0, 91);
		this.mBitmapTextureAtlasp1.load();
		this.mBitmapTextureAtlasp1 = null;
		
		// The three background layers are stacked at y 0, 169 and 536 in one 1024-wide atlas.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 936);
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "front10.png", 0, 0);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "sfondo0.png", 0, 169);
		this.mParallaxLayerMid1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "sfondo5.png", 0, 536);
		this.mAutoParallaxBackgroundTexture.load();
		this.mAutoParallaxBackgroundTexture = null;
		
		this.controlsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 387,TextureOptions.DEFAULT);
		// The three button images are stacked 129 pixels apart.
		this.region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.controlsTextureAtlas, this, "left.png", 0, 0);
		this.region1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.controlsTextureAtlas, this, "right.png", 0, 129);
		this.region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.controlsTextureAtlas, this, "up.png", 0, 258);
		this.controlsTextureAtlas.load();
		this.controlsTextureAtlas = null;
		
		// Slot layout: 0-3 load r-1..r-4, 4-30 load s-1..s-27, and 31-45 load v-1..v-15. Slot 46
		// is left empty, and onUpdate relies on these ranges through the sprite tags.
		// r-: items that cost a point, s-: items worth a point, v-: obstacles that cost a life
		objectTextureAtlases = new BitmapTextureAtlas[47];
		o2region = new TextureRegion[47];
		int rNumber=0;
		int sNumber=0;
		int vNumber=0;
		// The file number counts from 1 within each range, so slot 5 loads s-2.png and slot 31
		// loads v-1.png.
		for(int k=0; k < 4; k++) {
			objectTextureAtlases[k] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);
			rNumber=rNumber+1;
			String s=Integer.toString(rNumber);
			String strfile="r-"+s+".png";
			this.o2region[k] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(objectTextureAtlases[k], this, strfile, 0, 0);
			this.objectTextureAtlases[k].load();	
			objectTextureAtlases[k] = null;
		}
		for(int k=4; k < 31; k++) {
			sNumber=sNumber+1;
			
			objectTextureAtlases[k] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);

			String s1=Integer.toString(sNumber);
			String strfile1="s-"+s1+".png";
			this.o2region[k] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(objectTextureAtlases[k], this, strfile1, 0, 0);
			this.objectTextureAtlases[k].load();	
			objectTextureAtlases[k] = null;
		}
	  
		for(int k=31; k < 46; k++) {
			vNumber=vNumber+1;
			
			objectTextureAtlases[k] = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.DEFAULT);

			String s1=Integer.toString(vNumber);
			String strfile1="v-"+s1+".png";
			this.o2region[k] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(objectTextureAtlases[k], this, strfile1, 0, 0);
			this.objectTextureAtlases[k].load();	
			objectTextureAtlases[k] = null;
		}	
	}

	@Override
	public Scene onCreateScene() {
		 
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Gravity of 9.81 along +y, which points downward in AndEngine's y-down coordinates.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		  
		scene = new Scene();
		 
		// The layers start still; the update handler later sets the change per second from the
		// movement flags. The back layer has factor 0 and never moves, the middle has -5 and the
		// front -10.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		 
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0,0, this.mParallaxLayerBack,vertexBufferObjectManager)));

		// Aligns the front layer with the bottom of the camera.
		final Sprite nuvolo=new Sprite(0, this.CAMERA_HEIGHT - this.mParallaxLayerFront.getHeight(), this.mParallaxLayerFront, vertexBufferObjectManager);
		 
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(0, 0, this.mParallaxLayerMid1, vertexBufferObjectManager)));

		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-10.0f, nuvolo));
		 
	    autoParallaxBackground.setParallaxChangePerSecond(0.0f);
		 
	    // The player starts at a third of the camera width, the x up to which the right button
	    // walks it before only the world scrolls.
	    final AnimatedSprite player = new AnimatedSprite(CAMERA_WIDTH/3, 100, vespaRegion, vertexBufferObjectManager);
	    // Moves the scale pivot down to y = region height, so scaling by 1.5 grows the sprite from
	    // that line instead of from its centre.
	    player.setScaleCenterY(vespaRegion.getHeight());
	    
	    player.setScale(1.5f);
	    player.animate(new long[]{200, 200, 200,200}, 0, 3, true);
	
	    // The box body takes the sprite's size. The connector registered below copies position but
	    // not rotation, so the sprite keeps its angle even if the body turns.
	    final Body body=PhysicsFactory.createBoxBody(this.mPhysicsWorld, player, BodyDef.BodyType.DynamicBody, WALL_FIXTURE_DEF);

		// The score carries over between runs through the "punti" key and starts at 0 when that
		// key is absent.
		variabili.punti=variabili.prefs.getInt("punti", 0);
		  
		// The second length argument reserves glyph capacity for later setText calls, enough for
		// any score.
		mTimeText0 = new Text(7, 10, mFont, " Punti "+variabili.punti, (" Punti " + Integer.MIN_VALUE).length(),this.getVertexBufferObjectManager());
		
		mTimeText0.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mTimeText0.setAlpha(1.0f);
		mTimeText0.setColor(1.0f, 1.0f, 1.0f);
		// Slots 43-46 stay null; the update loop only visits 0-42.
		final Sprite[] facexmonete=new Sprite[47];
		iniziale=1300;
		// The eight loops place slots 40-42, 25-29, 30-34, 35-39, 20-24, 0-3, 15-19 and 4-14 in
		// that order, one every 500 pixels from x 1300. The 43 sprites therefore run from 1300 to
		// 1300 + 42*500 = 22300, with item kinds mixed along the track, and each tag equals its
		// slot.
		for(int k=40; k < 43; k++) {
			Random r = new Random();
			// Random y in [150, CAMERA_HEIGHT - 61], which is 150 to 419 for a 480-high camera;
			// CAMERA_HEIGHT must exceed 210 or nextInt throws.
			int i1 =r.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}       
		 
		for(int k=25; k < 30; k++) {
			Random r = new Random();
			int i1 =r.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
			
		for(int k=30; k < 35; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
			
		for(int k=35; k < 40; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
			
		for(int k=20 ; k < 25; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
		
		for(int k=0 ; k < 4; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
		
		for(int k=15; k < 20; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
			
		for(int k=4; k < 15; k++) {
			Random r2 = new Random();
			int i1 =r2.nextInt(CAMERA_HEIGHT-60-150) +150;
			final int X1=500;
			facexmonete[k] = new Sprite(iniziale, i1, o2region[k], this.getVertexBufferObjectManager());
			facexmonete[k].setScale(1.5f);
			facexmonete[k].setTag(k);
			scene.attachChild(facexmonete[k]);
			iniziale=iniziale+X1;
		}
	    
	    // The stalls are placed from variabili.posizionemappa. With -500, p2 sits at x -50 and p1
	    // 380 pixels further left at -430, both 30 pixels above the bottom edge.
	    final Sprite p2 = new Sprite(variabili.posizionemappa+450, CAMERA_HEIGHT - this.mPlayerTextureRegionp2.getHeight()-30, this.mPlayerTextureRegionp2, this.getVertexBufferObjectManager());
	    final Sprite p1 = new Sprite(p2.getX()-380, CAMERA_HEIGHT - this.mPlayerTextureRegionp1.getHeight()-30, this.mPlayerTextureRegionp1, this.getVertexBufferObjectManager());
	
	    final AnimatedSprite fdw;
	    // The same map position picks the arrow and its offset from the player: the horizontal
	    // arrow 150 px to the right for -500, the vertical one 70 px to the right for -100, and
	    // the vertical one 280 px to the right otherwise.
	    if (variabili.posizionemappa==-500) {
	    	fdw = new AnimatedSprite(player.getX()+150, CAMERA_HEIGHT - fdw2Region.getHeight()-100, this.fdw2Region, this.getVertexBufferObjectManager());
	    } else if (variabili.posizionemappa==-100) {
	    	fdw = new AnimatedSprite(player.getX()+70, CAMERA_HEIGHT - fdw1Region.getHeight()-100, this.fdw1Region, this.getVertexBufferObjectManager());
	    } else {
	    	fdw = new AnimatedSprite(player.getX()+280, CAMERA_HEIGHT - fdw1Region.getHeight()-100, this.fdw1Region, this.getVertexBufferObjectManager());
	    }
	    fdw.animate(200);
		scene.setBackground(autoParallaxBackground);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(player, body, true, false));
		this.physicsHandler = new PhysicsHandler(player);
		player.registerUpdateHandler(this.physicsHandler);
		
	    // Passes phiscreabody.rettangolo a camera-wide strip 1 high at y CAMERA_HEIGHT-20, along
	    // with the wall fixture and this scene.
	    phiscreabody.rettangolo(0,this.mPhysicsWorld, 0,CAMERA_HEIGHT-20, CAMERA_WIDTH, 1,this.getVertexBufferObjectManager(), this.scene, WALL_FIXTURE_DEF);
		
	    scene.attachChild( player);
	    scene.attachChild( p1);
	    scene.attachChild( p2);
	    
	    scene.attachChild( fdw);

		// Runs once per frame and is the only place that moves the world, applies scoring and sets
		// the body's velocity. The order inside matters: the rise checks read posialtezza and set
		// vertical speed before the last step overwrites only the x velocity.
		scene.registerUpdateHandler(new IUpdateHandler() {
			// Counts forced descents; it is only printed and reset.
			private int contaci;
			// One flag per slot, set to 1 once that slot has been scored in its current pass, so
			// an overlap lasting many frames counts only once. It returns to 0 when the sprite is
			// sent back to the right.
			private int[] modificap=new int[44];
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				for(int k=0; k < 43; k++) {
					facexmonete[k].setX(facexmonete[k].getX()+verso);
					// Tags equal slot numbers, so kg picks the scoring rule by slot range.
					final int kg=facexmonete[k].getTag();
					if(player.collidesWith(facexmonete[k])) {
						// Slots 0-3: the first contact takes one point and hides the sprite.
						if (kg<=3) {
							if (modificap[k]==0) {
								variabili.punti=variabili.punti-1;
								variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
								modificap[k]=1;
								facexmonete[k].setVisible(false);
							}	          
						}
						// Slots 4-30: the first contact adds one point and plays ding.
						if ((kg<31 && kg >3)) {
							if (modificap[k]==0) {
								variabili.punti=variabili.punti+1;
								variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
								facexmonete[k].setVisible(false);
								modificap[k]=1;
								ding.play();
							}         		 
						}
						// Slots 31 and up: the first contact takes five points and one life,
						// removes the matching heart icon and plays fine.
						if (kg>=31) {
							if (modificap[k]==0) {
								modificap[k]=1;
								variabili.punti=variabili.punti-5;
								variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
								variabili.vita=variabili.vita-1;
								// The icon index is the new life count, so going from 3 to 2 lives
								// removes vita1[2], the rightmost heart.
								elimina(vita1[variabili.vita]);
								variabili.prefs.edit().putInt("vita",variabili.vita).commit(); 
								facexmonete[k].setVisible(false);
								fine.play();
								// On the last life the level and map position keys are set to 0
								// and 400, and the process exits after a one-second pause.
								if (variabili.vita<=0) {
									variabili.prefs.edit().putInt("Livello",0).commit();
									variabili.prefs.edit().putInt("posizionemappa",400).commit();
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									System.exit(0);
								}
							}
						}
					}
			 
					// scrolled past the left edge: score it and send it far to the right again
					if (facexmonete[k].getX() <0) {
						if (facexmonete[k].isVisible()) {
							if (modificap[k]==0) {
								// A bad item or obstacle that passes untouched counts as dodged
								// and earns one point; good items that pass untouched earn
								// nothing.
								if (k>=31) {
									variabili.punti=variabili.punti+1;
									variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
								}
								if (k<=3) {
									variabili.punti=variabili.punti+1;
									variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
								}
								modificap[k]=1;
							}
						}
					
						// Sends the sprite 22000 pixels past the right edge, beyond the rest of
						// the track, so a recycled item comes back after the others.
						facexmonete[k].setX(CAMERA_WIDTH+22000);
				
						facexmonete[k].setVisible(true);
						modificap[k]=0;
					}
				}
				mTimeText0.setText("Punti "+Integer.toString(variabili.punti));
	              
				// The left stall sets variabili.livello to 1 and the right one to 2; livello1 then
				// starts, this activity finishes, and primo blocks a second switch.
				if(player.collidesWith(p1) && primo==1) {
					primo=0;
					variabili.livello=1;
					unload();
					Intent i = new Intent(getApplicationContext(), livello1.class);
					startActivity(i);
					finish();
					// In the same frame, a bounce is requested through isTouchedFlag3.
					if(!p1.isDisposed()) {
						isTouchedFlag3 = true;  
					}    
				}
				if(player.collidesWith(p2) && primo==1) {
					primo=0;
					variabili.livello=2;
					unload();
					Intent i = new Intent(getApplicationContext(), livello1.class);
					startActivity(i);
					finish();
					if(!p1.isDisposed()) {
						isTouchedFlag3 = true;  
					}
				}
				// A bounce cancels both walking flags, stops the background and applies the small
				// hop in rimbalza.
				if(isTouchedFlag3) {	 
					if(isTouchedFlag) {
						isTouchedFlag = false;
						isTouchedFlag2 = false;
					}
					if(isTouchedFlag2) {
						isTouchedFlag2 = false;
						isTouchedFlag = false;
					}
					autoParallaxBackground.setParallaxChangePerSecond(0);
					rimbalza(body,player);
				}
			  	  
				// Rise limit: when the jump button is released and the player is more than 20
				// pixels above posialtezza, the body is sent down at speed 16, horizontal motion
				// stops and the reference moves to the current y. For example, posialtezza 380 and
				// y 355 give 25 > 20, so the push applies.
				if(!isTouchedFlag4) { 
					posialtezza1=player.getY();
					if (posialtezza-posialtezza1>20) { 
						velocityVector = new Vector2(0, 16);
						contaci=contaci+1;
						System.out.println(contaci);
						body.setLinearVelocity( velocityVector);
						final int poolHash=Vector2Pool.obtain().hashCode();
						if (poolHash>0) {
							Vector2Pool.recycle(velocityVector);
						}
		    	 
						posialtezza=player.getY();
						velox=0;
						isTouchedFlag = false;
						isTouchedFlag2 = false;
						isTouchedFlag3 = false;
				   
						if (contaci>3) {
							if(!p1.isDisposed()) {
								contaci=0;
							}
						}
					}
				}
		    	   
				// The arrow and the stalls scroll with the items.
				fdw.setX(fdw.getX()+verso);
				p1.setX(p1.getX()+verso);
				p2.setX(p2.getX()+verso);
			  	  
				// Moving right, the player walks at speed 2 until its x passes a third of the
				// camera width. After that the player stops while the background runs faster (15
				// instead of 10) and the items keep scrolling by verso.
				if(isTouchedFlag) { 	
					if(player.getX()<=CAMERA_WIDTH/3) {
						velox=2;
						autoParallaxBackground.setParallaxChangePerSecond(10);  
					}else{
						velox=0;
						autoParallaxBackground.setParallaxChangePerSecond(15);
					}
				}
			  
				// Moving left mirrors this, with a quarter of the width as the limit.
				if(isTouchedFlag2) {
					if(player.getX()>=CAMERA_WIDTH/4) {
						velox=-2;
						autoParallaxBackground.setParallaxChangePerSecond(-10);
					}else{
						velox=0;
						autoParallaxBackground.setParallaxChangePerSecond(-15);
					}
				}
			  
			
				// When the player is below the reference (larger y), the body gets downward speed
				// 16 and the reference follows it down, so the next rise is measured from the
				// latest low point.
				posialtezza1=player.getY();
				if (posialtezza-posialtezza1<0) {
					final Vector2 velocityVector = new Vector2(0, 16);
					body.setLinearVelocity( velocityVector);
					final int poolHash=Vector2Pool.obtain().hashCode();
					if (poolHash>0) {
						Vector2Pool.recycle(velocityVector);
					}
		    	
					posialtezza=player.getY();
				}
			   
				// Overwrites only the horizontal velocity with velox, keeping whatever vertical
				// speed the steps above or gravity produced.
				final Vector2 velocityVector = new Vector2(velox, body.getLinearVelocity().y);
				body.setLinearVelocity( velocityVector);
			 
				final int poolHash=Vector2Pool.obtain().hashCode();
				if (poolHash>0) {
					Vector2Pool.recycle(velocityVector);
				}
	        
				// isTouchedFlag3 lasts a single frame.
				isTouchedFlag3 = false;
			}

			@Override
			public void reset() {

			}
		});
		
		// Button scale from the camera aspect: 480/853*1.3 ≈ 0.73, which gives buttons about 58
		// pixels square.
		final float rappo1=(float)CAMERA_HEIGHT/CAMERA_WIDTH*1.3f;
		
		yourHud = new HUD();
		    
		// The bottom-left button is placed by the same factor as the others, for example x ≈ 11.7
		// and y ≈ 409.8 for an 853 by 480 camera.
		final Sprite left1 = new Sprite(32*rappo1*0.5f, CAMERA_HEIGHT-32*rappo1*3, region, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The scroll starts on touch-down only. The walking animation and isTouchedFlag2
				// are set on every event, including moves and the final up, whose branch below
				// then undoes them.
				if(pSceneTouchEvent.isActionDown()) {
					verso=6;
				}
				player.animate(new long[]{200, 200, 200,200}, 4, 7, true);
				isTouchedFlag2 = true;    
				isTouchedFlag = false;
				if(pSceneTouchEvent.isActionUp()) {
					player.animate(new long[]{200, 200, 200,200}, 0, 3, true);
					autoParallaxBackground.setParallaxChangePerSecond(0);
					velox=0;
					verso=0;
					isTouchedFlag2 = false;  
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// The timer is driven from this button's per-frame update and only runs on map
				// position -500. The count is engine time since start, not since this scene began.
				if (variabili.posizionemappa==-500) {
					final int mioti=(int) mEngine.getSecondsElapsedTotal();
					miot=Integer.toString(mioti);
					tempo();
				}
			}
		};
			 
		final Sprite right1 = new Sprite(32*rappo1+32*rappo1*2.5f, CAMERA_HEIGHT-32*rappo1*3, region1, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Unlike the left button, verso is set on every event, and only down and up change
				// the flag.
				verso=-6;
				player.animate(new long[]{200, 200, 200,200}, 8, 11, true);
				if(pSceneTouchEvent.isActionDown()) {
					isTouchedFlag = true;  
					isTouchedFlag2 = false;
				}
				if(pSceneTouchEvent.isActionUp()) {
					verso=0;
					player.animate(new long[]{200, 200, 200,200}, 0, 3, true);
					isTouchedFlag = false;
					autoParallaxBackground.setParallaxChangePerSecond(0);
					velox=0;
				} 
				return true;
			}
		};
		 
		// Room for 10 characters, the length of "Min:000:00".
		mTimeText = new Text(7, 30, this.mFont, "00:00", "Min:000:00".length(), this.getVertexBufferObjectManager());
		mTimeText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mTimeText.setAlpha(1.0f);
		mTimeText.setColor(1.0f, 1.0f, 1.0f);
		 
		scene.attachChild(mTimeText);
		 
		// The jump button sits on the right side, 32*rappo1 higher than the move buttons.
		final Sprite up1 = new Sprite(CAMERA_WIDTH-32*rappo1-32*rappo1*2.5f, CAMERA_HEIGHT-32*rappo1*4, region2, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
				if(pSceneTouchEvent.isActionDown()) {
					isTouchedFlag4 = true;
					// Touch-down gives an upward impulse of 40 plus twice the current horizontal
					// speed, applied at the body's centre.
					velocityVector = new Vector2(velox*2, -40);
					body.applyLinearImpulse(velocityVector, body.getWorldCenter(), true);
		    			  
					int poolHash=Vector2Pool.obtain().hashCode();
					if (poolHash>0) {
						Vector2Pool.recycle(velocityVector);
					}
				}   
				if(pSceneTouchEvent.isActionUp()) {
					isTouchedFlag4 = false;
					// Touch-up adds a downward impulse of 20, so releasing early cuts the jump
					// short.
					velocityVector = new Vector2(0, 20);
					body.applyLinearImpulse(velocityVector, body.getWorldCenter(), true);
		    		 	
					int poolHash=Vector2Pool.obtain().hashCode();
					if (poolHash>0) {
						Vector2Pool.recycle(velocityVector);
					}
				}
			    
				return true;
			}
		
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// The three buttons are resized to 2.5 * 32 * rappo1 square and drawn half transparent.
		left1.setAlpha(0.5f);
		left1.setWidth(32*rappo1*2.5f);
		left1.setHeight(32*rappo1*2.5f);
				 
		right1.setAlpha(0.5f);
		right1.setWidth(32*rappo1*2.5f);
		right1.setHeight(32*rappo1*2.5f);
				 
		up1.setAlpha(0.5f);
		up1.setWidth(32*rappo1*2.5f);
		up1.setHeight(32*rappo1*2.5f);
				 
		// Only these HUD sprites take touches; onSceneTouchEvent does not handle scene touches.
		yourHud.registerTouchArea(left1);
		yourHud.registerTouchArea(right1);
		yourHud.registerTouchArea(up1);
				
		yourHud.attachChild(mTimeText0);
		yourHud.attachChild(left1);
		yourHud.attachChild(right1);
		yourHud.attachChild(up1);
				
	    camera.setHUD(yourHud);
	    // The physics world steps as a scene update handler, registered after the game handler.
	    scene.registerUpdateHandler(this.mPhysicsWorld);

	    // One heart per life at scene creation, spaced 35 px apart from x 245, so three lives give
	    // x 245, 280 and 315. The collision handler indexes this fixed array by the life count,
	    // which this file only lowers.
	    vita1 = new AnimatedSprite[variabili.vita];
	    for(int ii=0; ii < variabili.vita; ii++) {
	    	vita1[ii] = new AnimatedSprite((ii+7)*35, 20, vitaregion, this.getVertexBufferObjectManager());
	    	scene.attachChild(vita1[ii]);
	    }
	    
	    return this.scene;
	}
	
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// The sensor reading does not steer the physics. Gravity is set to a fixed (0, 10), and
		// the y reading is only stored.
		mGravityX = 0;
		mGravityY =pAccelerationData.getY();
		final Vector2 gravity = Vector2Pool.obtain(mGravityX, 10);
        this.mPhysicsWorld.setGravity(gravity);
        Vector2Pool.recycle(gravity);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene touches unhandled; the controls are HUD touch areas.
		return false;
	}
	
	/**
	 * Applies a small upward impulse of 9, with a horizontal part of twice velox, at the body's
	 * centre; pla is not read.
	 */
	public void rimbalza(final Body bbo,final AnimatedSprite pla) {
		velocityVector = new Vector2(velox*2, -9);
		 
		bbo.applyLinearImpulse(velocityVector, bbo.getWorldCenter(), true);
	               
		final int poolHash=Vector2Pool.obtain().hashCode();
		if (poolHash>0) {
			Vector2Pool.recycle(velocityVector);
		}
	};

	@Override
	public void onBackPressed() {
		// Resets the stored level to 0, tears down the scene and exits.
		variabili.prefs.edit().putInt("Livello",0).commit();
		
		unload();
		System.exit(0);
	}

	/**
	 * Drops the references to the physics world, camera and regions, then clears and disposes the
	 * scene. It dereferences scene and then sets it to null, so it can run only once per scene;
	 * the update handler calls it just before switching activity.
	 */
	public void unload() {
		this.yourHud=null;
		this.mPhysicsWorld=null;
		this.velocityVector=null;
		this.physicsHandler = null;
		this.camera=null;
					
		this.mParallaxLayerBack=null;
		this.mParallaxLayerFront=null;
		this.mPlayerTextureRegionp1=null;
		this.region=null;
		this.region1=null;
		this.region2=null;
		this.vespaRegion=null;
		this.mParallaxLayerMid1=null;
		this.fdw1Region=null;
					
		this.mPlayerTextureRegionp2=null;
					
		mPhysicsWorld=null;
					
		scene.reset();
		scene.clearChildScene();
		scene.clearEntityModifiers();
		scene.clearTouchAreas();
		scene.clearUpdateHandlers();
		scene.detachSelf();
		scene.dispose();
		scene = null;
		System.gc();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Shows a long Toast and exits the process.
		Toast.makeText(this, "Spiacente ma il tuo smartphon non ha abbastanza memoria per utilizzare questa Applicazione", Toast.LENGTH_LONG).show();
		System.exit(0);
	}
			
	/**
	 * If the sprite is still live, adds pu to the score and removes the sprite. pu == 0 is the
	 * losing case: it also stores one life less without changing variabili.vita, waits a second,
	 * unloads and exits. primo is set back to 1 in every case.
	 */
	public void elimina(Sprite she,final int pu) {
		if(!she.isDisposed()) {
			variabili.punti=variabili.punti+pu;
			variabili.prefs.edit().putInt("punti",variabili.punti).commit(); 
		
			if (pu==0) {
				she.clearUpdateHandlers();
				she.detachSelf();	
				she.dispose();
				variabili.prefs.edit().putInt("vita",variabili.vita-1).commit(); 
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				unload();
				System.exit(0);
			}else {
				she.clearUpdateHandlers();
				she.detachSelf();
				she.dispose();
			}			
		}
		primo=1;
	}
			
	/**
	 * Removes a sprite from the scene and frees it; an already disposed sprite is skipped, so
	 * repeated calls do nothing.
	 */
	public void elimina(AnimatedSprite she) {
		if(!she.isDisposed()) {
			she.clearUpdateHandlers();
			she.detachSelf();	
			she.dispose();
		}
	}
			
	// shows the elapsed time and ends the game after three minutes
	public void tempo() {
		// miot holds whole seconds, so the duration is a multiple of 1000 ms.
		final int secondi=Integer.parseInt(miot);
		final long duration=(secondi*1000);
				
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
		// Subtracting the zone's raw offset lets the default-zone formatter print the duration as
		// minutes and seconds, so 125 s gives "02:05".
		String miot1 = sdf.format(new Date(duration - TimeZone.getDefault().getRawOffset()));
		// Compares the formatted text, so the game ends when 180 seconds first show as "03:00";
		// the keys are reset as when the lives run out.
		if (miot1.equals("03:00")) {     
			variabili.prefs.edit().putInt("Livello",0).commit();
			variabili.prefs.edit().putInt("posizionemappa",400).commit();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
		// Any failure to update the text is ignored.
		try{
			mTimeText.setText(miot1);
		}catch (Exception e) {
					
		}
	}
}
