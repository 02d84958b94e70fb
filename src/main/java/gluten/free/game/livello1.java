/*
 * Runs one level of a side-scrolling platform game on AndEngine with Box2D physics. The engine
 * calls onCreateEngineOptions, onCreateResources and onCreateScene in that order: the first sizes
 * a camera whose view is about 544 units wide, the second loads textures, sounds and fonts, and
 * the third builds the scene from a TMX map and level tables in variabili, datilivello1 and
 * datilivello2. Three HUD buttons set the shared horizontal speed velox or apply jump impulses. A
 * single scene update handler moves the platforms, applies velox to the player body, checks
 * collectibles and the exit door, and refreshes the clock each frame. Collectibles go through
 * elimina and the door through finelev, with the shared flag primo letting one contact through at
 * a time; touching a zero-value item or the door saves to variabili.prefs, calls unload and ends
 * the process.
 */
package gluten.free.game;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdView;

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
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.debug.Debug;

/**
 * The activity registers itself as the accelerometer listener in onResumeGame and as the scene
 * touch listener in onCreateScene.
 */
public class livello1 extends SimpleLayoutGameActivity implements IAccelerationListener,IOnSceneTouchListener,Thread.UncaughtExceptionHandler {
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	
	private final static int   MILLIS_PER_SECOND = 1000;
	
	/**
	 * Set by onCreateEngineOptions and zero before it runs; being static, the values are shared by
	 * every instance.
	 */
	private static int CAMERA_WIDTH = 0;
	private static int CAMERA_HEIGHT = 0;
	/**
	 * Arguments are density 1, elasticity 0, friction 0, not a sensor, category 1, mask 7, group
	 * 0; the category and mask equal CATEGORYBIT_WALL and MASKBITS_WALL.
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f,false,(short)1, (short)7, (short)0);
	/**
	 * Used for the kinematic bodies of moving objects: zero density and elasticity, friction 3,
	 * and the same collision filter as the walls.
	 */
	public static final FixtureDef carre_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 3f,false,(short)1, (short)7,(short)0);
	/**
	 * Each category is a distinct power of two, so the categories can be added or OR-ed into masks
	 * without overlapping.
	 */
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_BOX = 2;
	public static final short CATEGORYBIT_CIRCLE = 4;
	
	// 011, 111 
	public static final short MASKBITS_BOX = CATEGORYBIT_WALL + CATEGORYBIT_BOX; 
	/**
	 * 1 + 2 + 4 = 7 covers every category, matching the literal mask 7 passed to the fixture defs
	 * above.
	 */
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_BOX + CATEGORYBIT_CIRCLE; 
	/**
	 * Fixture for the player and for the boxes made by addFace, with density 2 and no elasticity
	 * or friction; it is created in onCreateScene, so addFace works only once the scene is built.
	 */
	private FixtureDef plfdef;
	    private PhysicsWorld mPhysicsWorld;
	    private int mGravityX;
	    private float mGravityY;
	    
	    private BitmapTextureAtlas mBitmapTextureAtlas;
	    private BitmapTextureAtlas mBitmapTextureAtlas1;
	    private TiledTextureRegion mPlayerTextureRegion;
	    private TiledTextureRegion mPlayerTextureRegion1;

		/**
		 * One sprite per collectible; index k lines up with arrpunti[k] for its value and with
		 * o2region[k] for its image.
		 */
		Sprite [] facexmonete;

		AnimatedSprite player;
		AnimatedSprite audiosp;

	    private BitmapTextureAtlas rightTextureAtlas;
	    private BitmapTextureAtlas leftTextureAtlas;
	    private BitmapTextureAtlas upTextureAtlas;
	    private BitmapTextureAtlas livelloAtlas;
	    /**
	     * Has maxpunti slots, but only slot 0 is created and every collectible image goes into
	     * that one atlas.
	     */
	    private BitmapTextureAtlas [] objectTextureAtlases;
	    /**
	     * One region per entry of variabili.movimento(livello), each in its own atlas sized to
	     * that entry.
	     */
	    private TextureRegion[] o1xregion;
	    private Sprite[] carrellox;
	    /**
	     * bodyx[k] is filled only where fisico[k] is "f"; the other slots stay null.
	     */
	    private Body[] bodyx; 
	    private TextureRegion[] o2region;
	    private TextureRegion region;
	    private TextureRegion region1;
	    private TextureRegion region2;
	    
	    private TMXTiledMap mTMXTiledMap;
	    private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	    private TextureRegion mParallaxLayerFront;

	    
	    Vector2 velocityVector; 
	    Sound mExplosionSound;
	    private Sound mjump;
	    private Sound ding;
	    private Sound fine;
	    private Vector2[] velocityVectors;
	    private Camera camera;
	    /**
	     * Raw display width in pixels; a value below 350 selects the fixed button scale in
	     * onCreateScene.
	     */
	    int schermo;

	    /**
	     * Gate for contacts: 1 lets the next collectible or door contact be handled, 0 blocks it,
	     * and elimina sets it back to 1 when it finishes.
	     */
	    int primo;
		AnimatedSprite livellosp;

		private BitmapTextureAtlas audioAtlas;
		private BitmapTextureAtlas porta;
		private BitmapTextureAtlas vita;
private BitmapTextureAtlas help;
	    private TiledTextureRegion audioregion;
private TiledTextureRegion helpregion;
	    private TiledTextureRegion portaregion;
	    private TiledTextureRegion vitaregion;
	    private TiledTextureRegion livelloregion;

		/**
		 * Starts true, and nothing in this file sets it false, so the movement block of the frame
		 * handler runs on every frame.
		 */
		boolean isTouchedFlag=true;
		boolean isTouchedFlag1;
		boolean isTouchedFlag2;
		protected boolean firstTouch;


	    private Font mFont;
	    private Font mfontarial;
	    private Text mTimeText;
	    Text mTimeText0;
	    /**
	     * Value of each collectible; it is added to punti on pickup, and a value of 0 ends the run
	     * in elimina.
	     */
	    private int [] arrpunti;
	    private int [] posxmovtxt;
	    private int [] posymovtxt;
	    /**
	     * Per moving object: the X in pixels beyond which the patrol turns toward negative X.
	     */
	    private int [] coordicambiosegno;
	    /**
	     * Current patrol direction of each moving object, +1 or -1, multiplied into its body
	     * velocity.
	     */
	    int [] veloca;
	    /**
	     * Exit data: [0] is the door's tile column, [1] its tile row counted up from the bottom,
	     * [2] the map position saved when the level ends.
	     */
	    int[] uscita;

		Body body1;
		Body body2;
		float posattx;
		float posatty;
		/**
		 * Player Y recorded when a button press or a ride starts; each frame compares it with the
		 * current Y to detect a drop.
		 */
		float posialtezza;
		float posialtezza1;

	    /**
	     * Whole seconds since the engine started, stored as text each frame and parsed back by
	     * tempo and finelev.
	     */
	    String miot;
	    int miotempo;
		/**
		 * Set by a touch on the audio sprite; the frame handler toggles the audio once and then
		 * clears it.
		 */
		protected boolean musica;
		/**
		 * Horizontal speed written into the player body every frame; buttons and moving platforms
		 * set it, and releases and scene touches reset it to 0.
		 */
		float velox=0;

		Sprite carrello;
		Sprite carrello1;
		Sprite braccio;
		Sprite braccio1;
		HUD yourHud;
		PhysicsHandler physicsHandler;
		
		Rectangle ground;
		Rectangle ground1;

		/**
		 * rappo0 is 544 divided by the display width in pixels; rappo1 scales the HUD buttons.
		 */
		float rappo0;float rappo1;
		
		int livello;
		int stop=0;
		/**
		 * Factor on walking speed and on the jump impulse, set to 0.7 in onCreateScene.
		 */
		float rapvelox;
		/**
		 * maxpunti is the number of collectibles for the level; punti is the running total
		 * collected in this run.
		 */
		int maxpunti;
		int punti;
		private int puntiogg;
		int selezionato;
		Scene scene;
		/**
		 * Sum of arrpunti over the placed collectibles; it is shown as the total on the counter
		 * and divides progress into the five frames of livellosp.
		 */
		private float maxpuntiok;
		/**
		 * "f" marks a moving object that gets a kinematic body and patrols; any other value makes
		 * the object copy the X of the entry before it.
		 */
		String [] fisico ;
		int conta;

	/**
	 * Keeps the view 544 units wide on every screen while preserving the aspect ratio. On a
	 * 1920x1080 display rappo0 is 544/1920, about 0.283, so the camera is about 544 by 306. The
	 * sizes are copied to variabili and used for a fixed-landscape engine with sound, music and
	 * multi-touch.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		Display displaysc = getWindowManager().getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= 13)
		{
			Point size = new Point();
			displaysc.getSize(size);
			int width = size.x;
			int height = size.y;
			int mappa=544;
			schermo=width;
			primo=1;
			rappo0=(float)mappa/width;
			CAMERA_WIDTH=(int)(width*rappo0);
			CAMERA_HEIGHT=(int)(height*rappo0);
		}
		else
		{
			int mappa=544;
			schermo=displaysc.getWidth();
			// Same scaling for old APIs that lack Display.getSize.
			rappo0=(float)mappa/displaysc.getWidth();
			CAMERA_WIDTH=(int)(displaysc.getWidth()*rappo0);
			CAMERA_HEIGHT=(int)(displaysc.getHeight()*rappo0);
		}
		variabili.CAMERA_W=CAMERA_WIDTH;
		variabili.CAMERA_H=CAMERA_HEIGHT;
		// A BoundCamera is required because onCreateScene casts this field to set the map bounds.
		this.camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, sound and font the scene uses from gfx/, mfx/ and font/. Counts and
	 * file names come from variabili for variabili.livello, so the level number must be set before
	 * this activity starts.
	 */
	@Override
	public void onCreateResources() {

stop=0;
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

			this.livelloAtlas = new BitmapTextureAtlas(getTextureManager(), 280, 20, TextureOptions.BILINEAR);
			// livello.png is cut into five frames in one row; elimina picks among them by
			// progress.
			this.livelloregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.livelloAtlas, this, "livello.png", 0, 0,5, 1);
		    this.livelloAtlas.load();
		    
		    this.audioAtlas = new BitmapTextureAtlas(getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		    // Two frames: frame 0 is shown while audio is on and frame 1 while it is off.
		    this.audioregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.audioAtlas, this, "audio1.png", 0, 0,2,1);
		    this.audioAtlas.load();
		    
		    this.porta = new BitmapTextureAtlas(getTextureManager(), 100, 79, TextureOptions.BILINEAR);
		    this.portaregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.porta, this, "frecciadx1.png", 0, 0,2,1);
		    this.porta.load();
		    this.help = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		    this.helpregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.help, this, "help.png", 0, 0,1,1);
		    this.help.load();
		    
		    this.vita = new BitmapTextureAtlas(getTextureManager(), 32, 35, TextureOptions.BILINEAR);
		    this.vitaregion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vita, this, "vita.png", 0, 0,1,1);
		    this.vita.load();
		    

		    
		    // The level number is read once here and used again by onCreateScene and the frame
		    // handler.
		    livello=variabili.livello;
			maxpunti= variabili.maxpunti(livello);
			String suffisso = variabili.suffissofile(livello);

		    // With no collectibles no atlas is created; unload checks maxpunti for the same
		    // reason.
		    if (this.maxpunti>0)
		    {
				objectTextureAtlases = new BitmapTextureAtlas[this.maxpunti];
				this.o2region = new TextureRegion[this.maxpunti];
				// The collectible images stack in one column 32 pixels wide with a 1-pixel gap, so
				// each slot is 33 pixels: three items sit at y 0, 33 and 66 in an atlas 99 pixels
				// high. Each image must fit in 32 by 32 to stay inside its slot.
				objectTextureAtlases[0] = new BitmapTextureAtlas(getTextureManager(), 32, this.maxpunti*33,TextureOptions.DEFAULT);
					
					int inizio=0;
					
					for (int k=0;k<this.maxpunti;k++)
					{
						// The file name is the level suffix followed by the 1-based index, so k =
						// 0 loads the suffix plus "1.png".
						String strfile = suffisso+(k+1)+".png";
						this.o2region[k] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(objectTextureAtlases[0], this, strfile, 0, inizio);
						
						inizio=inizio+32+1;
					}
					objectTextureAtlases[0].load();
		    }
		    
		if (variabili.movimento(livello)>0)
		{
						BitmapTextureAtlas [] o1x = new BitmapTextureAtlas [variabili.movimento(livello)];
				
						this.o1xregion = new TextureRegion[variabili.movimento(livello)];
						// Each row holds strings in this order: width, height, file name, physics
						// flag, tile x, tile y and turn-around X. The table must have at least
						// movimento(livello) rows, and a non-numeric numeric field throws
						// NumberFormatException.
						String[][] miorisultato=datilivello2.movimento();
						this.fisico = new String[variabili.movimento(livello)];
						this.posxmovtxt=new int [variabili.movimento(livello)];
						this.posymovtxt=new int [variabili.movimento(livello)];
						this.coordicambiosegno=new int [variabili.movimento(livello)];
						this.veloca=new int [variabili.movimento(livello)];
					    this.velocityVectors=new  Vector2[variabili.movimento(livello)];
					    
						for (int k=0;k<variabili.movimento(livello);k++)
					    { 
					    	// Starting at +1 makes every patrolling object first move toward
					    	// positive X.
					    	this.veloca[k] =1;
							int wdt=Integer.parseInt(miorisultato[k][0]);
							int hgt=Integer.parseInt(miorisultato[k][1]);
							String nfil =miorisultato[k][2];
							this.fisico[k]=miorisultato[k][3];
							this.posxmovtxt[k]= Integer.parseInt(miorisultato[k][4]);
							this.posymovtxt[k]= Integer.parseInt(miorisultato[k][5]);
							this.coordicambiosegno[k]= Integer.parseInt(miorisultato[k][6]);

						// The atlas is exactly the size given in the table, so those sizes must be
						// at least the image's pixel size.
						o1x[k] = new BitmapTextureAtlas(getTextureManager(), wdt, hgt,TextureOptions.DEFAULT);
					
				    	this.o1xregion[k] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(o1x[k], this, nfil, 0, 0);

				    	o1x[k].load();

				    }
			}
	    	
		    this.mBitmapTextureAtlas=  new BitmapTextureAtlas(this.getTextureManager(), 130, 194, TextureOptions.BILINEAR);

		    // A 4 by 4 grid gives 16 frames: the handlers play 0 to 3 when no button is held, 4 to
		    // 7 when moving left and 8 to 11 when moving right.
		    this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "mypl.png", 0, 0,4,4);

	        this.mBitmapTextureAtlas.load();  

	        this.mBitmapTextureAtlas1=  new BitmapTextureAtlas(this.getTextureManager(), 64, 128, TextureOptions.BILINEAR);

		    
	        // Two-frame image used for the boxes that addFace drops.
	        this.mPlayerTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas1, this, "face_box_tiled.png", 0, 0,2,1);

	        this.mBitmapTextureAtlas1.load();  

	        this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 640, 426);
	        
	        this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "sky.jpg", 0, 0);
	        this.mAutoParallaxBackgroundTexture.load();
	        
	        	       this.rightTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.DEFAULT);
			       this.leftTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.DEFAULT);
			       this.region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leftTextureAtlas, this, "left.png", 0, 0);
			       this.region1= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.rightTextureAtlas, this, "right.png", 0, 0);
			       this.upTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.DEFAULT);
			       this.region2= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.upTextureAtlas, this, "up.png", 0, 0);
			       

			       rightTextureAtlas.load();
			       leftTextureAtlas.load();
			       upTextureAtlas.load();
			       

					SoundFactory.setAssetBasePath("mfx/");
				
							// Every sound loads inside one try block, so an IOException skips the
							// loads after it and is only logged; any Sound not yet assigned stays
							// null.
							try {
								
								this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "passi1_ogg.ogg");
									this.mjump = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jump_06.wav");
									this.ding = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ding_a.ogg");
									this.fine = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "fine_a.ogg");
						} catch (IOException e) {
	Debug.e(e);
}


	        FontFactory.setAssetBasePath("font/");
	        final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

	        
	        // Both fonts are built from the same file at size 20 with antialiasing, each in its
	        // own 256 by 256 texture.
	        this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "ARIALBD.TTF", 20, true, -1);
	        this.mFont.load();
	        final ITexture fontarial = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	        this.mfontarial = FontFactory.createFromAsset(this.getFontManager(), fontarial, this.getAssets(), "ARIALBD.TTF", 20, true, -1);
	        this.mfontarial.load();
	                       
} 

	/**
	 * Builds the level: physics world, TMX map, player body, door, collectibles, life icons and
	 * moving objects, then one update handler for the per-frame game rules, the collision lines
	 * from miomx, and the HUD with buttons and counters. It uses the regions from
	 * onCreateResources and the level tables chosen by livello.
	 */
	@Override
	public Scene onCreateScene() {
		// qui viene creata la scena
		   if (variabili.audio==1){this.mEngine.getSoundManager().setMasterVolume(1f); this.mEngine.getMusicManager().setMasterVolume(1f);}else{this.mEngine.getSoundManager().setMasterVolume(0f); this.mEngine.getMusicManager().setMasterVolume(0f);}
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Positive y points down the screen in AndEngine, so gravity pulls down at standard earth
		// gravity; onAccelerationChanged later replaces it with (0, 10).
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
	        this.scene = new Scene();
	        
	        	        // Scene touches go to onSceneTouchEvent, which stops walking and drops a
	        	        // box.
	        	        scene.setOnSceneTouchListener(this);
	         
		      // The single layer has parallax factor 0, so the sky stays put while the camera
		      // moves.
		      final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		      final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		    
		      autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 0, this.mParallaxLayerFront, vertexBufferObjectManager)));
	        
		    try {
		      final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getVertexBufferObjectManager(), new TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {
					if(pTMXTileProperties.containsTMXProperty("cactus", "true")) {
					}
				 }
	        });
		    	   

		    
	        String filetm=variabili.filetmx(livello);
	        // On a TMXLoadException only the log entry is written and mTMXTiledMap stays null; the
	        // layer lookup that follows needs a loaded map.
	        this.mTMXTiledMap=  tmxLoader.loadFromAsset("tmx/"+filetm+".tmx");
	        this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
	        	
	    	} catch (final TMXLoadException e) {
				Debug.e(e);
			}

		    // Only the first layer is drawn; its pixel size becomes the camera bounds, so the
		    // chase camera stops at the map edges.
		    final TMXLayer tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		    scene.attachChild(tmxLayer);
		    ((BoundCamera) this.camera).setBounds(0,0,tmxLayer.getWidth(), tmxLayer.getHeight());
		    ((BoundCamera) this.camera).setBoundsEnabled(true);

		      // CAMERA_WIDTH/2 is integer division done before the conversion to float.
		      float xi= CAMERA_WIDTH/2;
			  float yi= CAMERA_HEIGHT-4;

	      this.player = new AnimatedSprite(xi, yi, this.mPlayerTextureRegion, this.getVertexBufferObjectManager());
	      // The arguments are density, elasticity, friction, sensor flag, category, mask and
	      // group; both defs use category 1 and mask 7.
	      final FixtureDef wallFixtureDef2 = PhysicsFactory.createFixtureDef(0.00f, 0.01f, 0.3f,false,(short)1, (short)7, (short)0);
	      final FixtureDef wallFixtureDef2v = PhysicsFactory.createFixtureDef(0.00f, 0.00f, 0.00f,false,(short)1, (short)7, (short)0);

	      wallFixtureDef2.restitution=0;
	      player.setScaleX(0.9f);
		  player.setScaleY(0.7f);
		      this.plfdef = PhysicsFactory.createFixtureDef(2.0f, 0.0f, 0.0f);
	           final Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, player, BodyType.DynamicBody, this.plfdef);
	           
			    // The connector copies the body's position to the sprite but not its rotation, so
			    // the player sprite stays upright.
			    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(player, body, true, false));

	      this.camera.setChaseEntity(player);

	      // Opens the contact gate, so the first collectible or door contact is handled.
	      primo=1;

			variabili.largcolonnetmx = this.mTMXTiledMap.getTileColumns();

			 // Level 0 tables are the defaults, and levels 1 and 2 replace them below. imietilex
			 // gives candidate tile columns per row for collectibles, and miomx gives the rows
			 // passed to phiscreabody.linea.
			 int[][] imietilex=datilivello1.liv0();
			int[][] miomx=datilivello1.liv0();
			
			 
					 this.arrpunti=datilivello2.punti();
	        this.uscita=datilivello1.uscita();
	        	        
	        // Level 1 replaces the placement and line tables but keeps arrpunti from
	        // datilivello2.punti().
	        if (this.livello==1)
	        {
	        	imietilex=datilivello1.oggettiliv1();
				 miomx=datilivello1.liv1();
				 this.uscita=datilivello1.uscita();
	        }
	        if (this.livello==2)
	        {
	        	imietilex=datilivello2.oggettiliv1();
				 miomx=datilivello2.liv1();
				 this.arrpunti=datilivello2.punti();
				 this.uscita=datilivello2.uscita();
	        }

	        

							// Tile coordinates become pixels with 32-pixel tiles, and the row is
							// counted up from the bottom: with 20 map rows and uscita[1] = 3 the
							// door's top is at y (20 - 3) * 32 = 544.
							final Sprite portax = new Sprite(this.uscita[0]*32, (this.mTMXTiledMap.getTileRows() -this.uscita[1] )*32, this.portaregion, this.getVertexBufferObjectManager());

							portax.setScale(0.5f);

		      this.facexmonete = new Sprite [maxpunti];

	        // Each collectible takes a random row index from 0 to 10, so imietilex needs at least
	        // 11 non-empty rows. The column comes from that row, and the tile row counted from the
	        // bottom is the index plus 4: i1 = 2 with column 15 gives x 480 and y (rows - 6) * 32.
	        // Item 7 always sits at column 11, row 8, and two items can land on the same tile.
	        for (int k = 0; k<this.maxpunti;k++)
	        {
				// Accumulates the total value of all placed items for the counter and for the
				// progress frames.
				maxpuntiok=maxpuntiok+this.arrpunti[k];

	        	  final Random r = new Random();
	        	  int i1 = r.nextInt(11);
	        	  
	         	  final Random r1= new Random();
	         	  int posran=r1.nextInt(imietilex[i1].length);
	         	  
	        	  
	        	  int posx=imietilex[i1][posran];
	        	  int posy=i1+4;
	         	  if (k==7)
	         	  {
	         		  posx=11;
	         		 posy=8;
		         	  
	         	  }

					this.facexmonete[k] = new Sprite(posx*32, (mTMXTiledMap.getTileRows()-posy)*32, this.o2region[k], this.getVertexBufferObjectManager());
					this.facexmonete[k].setScale(0.8f);
					this.facexmonete[k].setTag(k);

	        }
	      
	        
	        
	          final AnimatedSprite[] vita = new AnimatedSprite[variabili.vita];
	     
	          for(int ii1 = 0; ii1 < variabili.vita; ii1++)
           {
              	vita[ii1]= new AnimatedSprite(  (ii1+7)*20 , CAMERA_HEIGHT-64, this.vitaregion, this.getVertexBufferObjectManager());

	          }
	          
	          // Moving objects are placed by tile like the door; only "f" entries get a body, and
	          // all of them are attached to the scene.
	          if (variabili.movimento(this.livello)>0){
	        this.carrellox = new Sprite[variabili.movimento(this.livello)];this.bodyx= new Body[variabili.movimento(this.livello)];
	          	          for (int k = 0; k<variabili.movimento(this.livello);k++)
	          {

	         		 this.carrellox[k] = new Sprite(this.posxmovtxt[k]*32, (mTMXTiledMap.getTileRows()-this.posymovtxt[k])*32, this.o1xregion[k], this.getVertexBufferObjectManager());

	         		 	// The kinematic body is moved only by the velocity the frame handler sets,
	         		 	// and the connector makes the sprite follow it.
	         		 	if (this.fisico[k].equals("f"))
	         		 	{

		         		 	
		         		 	final Body bodyxx1;
		         		 
		         		 	  
		         		 	bodyxx1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.carrellox[k], BodyType.KinematicBody, carre_FIXTURE_DEF);
		         		 	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector( 	this.carrellox[k],bodyxx1, true, false));	
		         		 		this.bodyx[k]=bodyxx1;
		         		 		this.physicsHandler = new PhysicsHandler(	this.carrellox[k]);
		         		 		this.carrellox[k].registerUpdateHandler(this.physicsHandler);
	         		 	}
	         		 	scene.attachChild(this.carrellox[k]);
	          	} 
						  }
	        this.physicsHandler = new PhysicsHandler(player);
	        player.registerUpdateHandler(this.physicsHandler);


			  this.scene.attachChild(player);
		        // Collectibles and the door are attached after the player, so they are drawn above
		        // it.
		        for(int k = 0; k < this.maxpunti; k++)// scorro tutti gli elementi avendo maxpunti posizionati
		        {
		        	this.scene.attachChild(facexmonete[k]);  }
		        this.scene.attachChild(portax);  
		        // A single handler carries every per-frame rule: moving platforms, the audio
		        // toggle, player movement, pickups, the door, and the clock.
		        this.scene.registerUpdateHandler(new IUpdateHandler() {
		                  
					private int maxpuntok;
					private int primav;

					
						@Override
		                public void reset() { }

		                @Override
						public void onUpdate(final float pSecondsElapsed) 
						{
					        // Moving objects work in pairs: an "f" entry whose body patrols,
					        // followed by an entry that copies its X. The "f" branch reads
					        // carrellox[k+1] and the other branch reads carrellox[k-1], so the
					        // table must begin with an "f" entry and every "f" entry needs a
					        // successor.
					        if (variabili.movimento(livello)>0){
		                     for (int k = 0; k<variabili.movimento(livello);k++){
		                    	 
		         		 	if (fisico[k].equals("f"))
		         		 	{

					            // The direction flips to -1 past coordicambiosegno[k] and back to
					            // +1 below x 128, so with a turn point of 400 the body shuttles
					            // between about 128 and 400 at speed 1 in physics units.
					            if (carrellox[k].getX()>coordicambiosegno[k])
					            {
					            	veloca[k]=-1;
					            }
					            if (carrellox[k].getX()<128)
					            {
					            	veloca[k]=1;
					            }
		         		 			velocityVectors[k]= new  Vector2(veloca[k],0);
		         		 			bodyx[k].setLinearVelocity(velocityVectors[k]);	

		         	        // When the following sprite touches the player while velox is 0 or
		         	        // points against the platform, velox takes the platform direction, so
		         	        // the player rides along. With veloca -1 and velox 1, 1 equals -(-1),
		         	        // so velox becomes -1; a player already moving with the platform keeps
		         	        // its speed.
		         	        if (carrellox[k+1].collidesWith(player))
		         	        {
		         	        	if (velox==0 || velox==-veloca[k])
		         	        	{
		         	        		miotempo=1;
		         	        		isTouchedFlag=true;isTouchedFlag2=true;
		         	        		velox= veloca[k];
		         	        		 posialtezza=player.getY();
		         	        	}
		         	        }
		                          // the vector is returned to the pool only if a pooled vector has a positive hash
		                          int poolHash=Vector2Pool.obtain().hashCode();if (poolHash>0){Vector2Pool.recycle(velocityVectors[k]);}
		                     
		                     
		         	        }else{
		         	        	// The partner sprite copies the patrolling body's X each frame and
		         	        	// keeps its own Y.
		         	        	carrellox[k].setX(carrellox[k-1].getX());
		         	        }
		                          		
		                 }
 }
					        // Updates the chasing camera once more on top of its normal per-frame
					        // update.
					        camera.onUpdate(0.1f);
					        // Toggles the audio once per press: it flips variabili.audio between 1
					        // and 0, sets both master volumes to match, shows frame 0 for on or 1
					        // for off, then clears musica so later frames skip this block until
					        // the next touch.
					        if (musica==true)
					        {
								if (variabili.audio==1){mEngine.getSoundManager().setMasterVolume(0);mEngine.getMusicManager().setMasterVolume(0);variabili.audio=0;audiosp.stopAnimation(1);musica=false;}else{mEngine.getSoundManager().setMasterVolume(1);mEngine.getMusicManager().setMasterVolume(1);variabili.audio=1;audiosp.stopAnimation(0);musica=false;}
							}
		                           
							if (isTouchedFlag == true)
					        {
								 posialtezza1=player.getY();
							    	// Y grows downward, so a negative difference means the player
							    	// has dropped below the recorded height; the vertical speed is
							    	// then set to 20 downward and the new height recorded.
							    	if ((posialtezza-posialtezza1)<0)
							    	{
								      velocityVector = new Vector2(velox,20);body.setLinearVelocity(velocityVector);int poolHash=Vector2Pool.obtain().hashCode();if (poolHash>0){Vector2Pool.recycle(velocityVector);}
					            	posialtezza=player.getY();
							    	}
							    	// Only the horizontal part of the velocity is replaced by
							    	// velox; the current vertical speed is kept, so walking and
							    	// riding leave falling and jumping alone.
							    	velocityVector = new Vector2(velox,body.getLinearVelocity().y);
							    	// Rounds the sprite's Y and moves it down by 1 unit.
							    	float yposizione=Math.round(player.getY());
	        		 			    player.setY(yposizione+1);
							    	body.setLinearVelocity(velocityVector);int poolHash=Vector2Pool.obtain().hashCode();if (poolHash>0){Vector2Pool.recycle(velocityVector);}

			            	// primo blocks a second pickup until elimina sets it back; elimina
			            	// skips sprites that are already disposed, so later contact with a
			            	// taken item's spot adds nothing.
			            	for(int k = 0; k < maxpunti; k++)// scorro tutti gli elementi avendo maxpunti posizionati
			            	{
			            		if (player.collidesWith(facexmonete[k]))//controllo se toccano l'elemento k
			            		{
			            			if (primo==1)
			            			{
										primo=0;puntiogg=arrpunti[k];elimina(facexmonete[k],puntiogg);
			            			}
			            		} 
			            	}
			            	// finelev adds the time bonus and sets primo to 0, so this runs once;
			            	// the update thread then sleeps one second, saves progress and ends
			            	// the process.
			            	if (player.collidesWith(portax)){
			            		
								

			            		if (primo==1)
			            		{
			            		primo=0;finelev(portax);
			            		
								try {
									  Thread.sleep(1000) ;
									} catch (InterruptedException e1) {
									  e1.printStackTrace();
									}
								// Level 2 stores -500 as the map position; other levels store the
								// level number and uscita[2] minus 200, so 800 becomes 600. The
								// running total is saved under "punti" in both cases.
								variabili.posizionemappa=uscita[2];
								
								variabili.prefs.edit().putInt("posizionemappa", variabili.posizionemappa).commit();
								 if (variabili.livello==2)
			       				  {
			    			    	variabili.prefs.edit().putInt("posizionemappa",-500).commit();
			    					variabili.prefs.edit().putInt("punti",variabili.punti).commit();  
			    				} else{
			    					variabili.prefs.edit().putInt("Livello", variabili.livello).commit();
			    			    	variabili.posizionemappa=uscita[2];
			    			    	variabili.prefs.edit().putInt("posizionemappa",variabili.posizionemappa-200).commit();
			    					variabili.prefs.edit().putInt("punti",variabili.punti).commit();
			    				}	
									  
										
										// The process ends here, so no later frame of this handler
										// runs.
										unload();
										System.exit(0);
										

			            		}
			            	} 
						}
					        
					        
		                	// Whole seconds since the engine started, truncated, saved as text for
		                	// tempo and finelev.
		                	int mioti = 	(int) mEngine.getSecondsElapsedTotal(); 		
		                	miot=  Integer.toString(mioti);  
		                	tempo();  
		 
		               }
		        });
		        
					
		        // Each row of miomx supplies four values, passed with the map's row count, the
		        // world, the scene and a fixture to phiscreabody.linea. Both branches of the check
		        // pick wallFixtureDef2v, so every row gets zero density, elasticity and friction.
		        int uy;
		        for( uy = 0; uy < miomx.length; uy++)
				{  
					final FixtureDef txdac;

					if (miomx[uy][0]==miomx[uy][2]){txdac=wallFixtureDef2v;}else{txdac=wallFixtureDef2v;}
		        	phiscreabody.linea(1,this.mPhysicsWorld, this.mTMXTiledMap.getTileRows(),miomx[uy][0],miomx[uy][1],miomx[uy][2],miomx[uy][3],vertexBufferObjectManager,scene,txdac);

		        }
		        
		        // Buttons are 32 * rappo1 * 2.5 units square: on a 1920-pixel-wide screen rappo1
		        // is about 0.425, giving buttons of about 34 units, while screens under 350 pixels
		        // use 1.2, giving 96.
		        this.rappo1=this.rappo0*1.5f;
		        if (this.schermo<350)
		        {
		        	this.rappo1=1.2f;
		        }
		         // With 0.7, walking speed is 5 * 0.7 = 3.5 either way, and the jump impulse is
		         // -0.7 * 0.7 * 31, about -15.2.
		         rapvelox=0.7f;
		        this.yourHud = new HUD();
		        
			      // Taking 32 * rappo1 as one scaled tile, the left button sits half a tile from
			      // the left edge and three tiles above the bottom; the right button sits 3.5
			      // tiles from the left on the same line.
			      final Sprite left1 = new Sprite(32*rappo1*0.5f, CAMERA_HEIGHT-32*rappo1*3.0f, this.region, this.getVertexBufferObjectManager())
				       {              
						@Override  
				 		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				 		// A press plays frames 4 to 7, sets velox to -3.5, records the current Y
				 		// for the drop check and starts the walking sound.
				 		if(pSceneTouchEvent.isActionDown()) {
					     
							miotempo=1;
							isTouchedFlag=true;isTouchedFlag2=true;
							   player.animate(new long[]{200,200,200,200}, 4, 7,true);
							   velox=-(5.0f*rapvelox);
							   posialtezza=player.getY();
							   mExplosionSound.play();
					     	}
				 		// A release goes back to frames 0 to 3, pauses the walking sound, stops
				 		// horizontal motion and clears isTouchedFlag2.
				 		if(pSceneTouchEvent.isActionUp()){ 
					     	player.animate(new long[]{200, 200 , 200 , 200 }, 0 , 3 , true);
					     	mExplosionSound.pause();
					     	velox=0;isTouchedFlag2=false;
					     }
				 		return true; }
				 		
					           	@Override
							protected void onManagedUpdate(float pSecondsElapsed) 
					           	{if (isTouchedFlag2==true){}

					           	super.onManagedUpdate(pSecondsElapsed);
					           	}
				 		 };
					           	
					 		    // Right face Moving        
				      final	Sprite right1 = new Sprite(32*rappo1+32*rappo1*2.5f, CAMERA_HEIGHT-32*rappo1*3f, this.region1, this.getVertexBufferObjectManager())
					 		 	           {
							@Override                     
					 		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							// A press mirrors the left button with frames 8 to 11 and velox +3.5.
							if(pSceneTouchEvent.isActionDown()) {
					     
								miotempo=1;
							   mExplosionSound.play();
								isTouchedFlag=true;
							   player.animate(new long[]{200,200,200,200}, 8, 11,true);
					            velox=5.0f*rapvelox;posialtezza=player.getY();
											}
					// A release stops motion and restores frames 0 to 3, but unlike the left
					// button it leaves isTouchedFlag2 unchanged.
					if(pSceneTouchEvent.isActionUp()) {
								velox=0; 
								mExplosionSound.pause();
			  					player.animate(new long[]{200 , 200 , 200 , 200 }, 0 , 3 , true);
					} return true; }  
					           	}; 				 		    
                              // Jumping
	      final Sprite up1 = new Sprite(CAMERA_WIDTH-32*rappo1-32*rappo1*2.5f, CAMERA_HEIGHT-32*rappo1*4f, this.region2, this.getVertexBufferObjectManager())
	 		 	{
	 		 	@Override   
	 		protected void onManagedUpdate(float pSecondsElapsed) {
	 			
	           	super.onManagedUpdate(pSecondsElapsed); }
	          @Override     
	 		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	           // A press swaps the walking sound for the jump sound and applies the impulse
	           // (velox, about -15.2) at the body's centre of mass; the horizontal part adds to
	           // any walking speed.
	           if(pSceneTouchEvent.isActionDown()) {
	        	   miotempo=1;
				   isTouchedFlag=true;
				   mExplosionSound.pause();
							   mjump.play();
							   velocityVector = new Vector2(velox,-rapvelox*rapvelox*31);
				    body.applyLinearImpulse(velocityVector, body.getWorldCenter(), true);int poolHash=Vector2Pool.obtain().hashCode();if (poolHash>0){Vector2Pool.recycle(velocityVector);}
			        }
	            // A release applies (velox, 30), a downward impulse larger than the upward one
	            // given on press.
	            if(pSceneTouchEvent.isActionUp()){
									    	mjump.pause();
											   velocityVector = new Vector2(velox,30);
										    body.applyLinearImpulse(velocityVector, body.getWorldCenter(), true);int poolHash=Vector2Pool.obtain().hashCode();if (poolHash>0){Vector2Pool.recycle(velocityVector);}
											   
	            	}
	           return true;                      
	               }  
	};
	      
	      
	      // A press sets musica for the frame handler to act on; a release clears it as well.
	      audiosp = new AnimatedSprite(3.2f, CAMERA_HEIGHT-265.6f, this.audioregion, this.getVertexBufferObjectManager())
	      		{           
	      				                                 
	      			@Override                     
	      		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	      				if(pSceneTouchEvent.isActionDown()) {
	      					musica=true;
	      			}
	      				if(pSceneTouchEvent.isActionUp()){
	      				musica=false;
	      					
	      			}
	      				return true; }      
		                                 
		      		};

				// Two black strips are added to the HUD first, so the buttons and counters are
				// drawn over them: one 64 wide and 704 tall at the left edge, the other 704 wide
				// and 64 tall along the bottom of the view.
				final Rectangle ground = new Rectangle(0,0, 64, 704, vertexBufferObjectManager);
				final Rectangle ground1 = new Rectangle(0,CAMERA_HEIGHT-64, 704, 64, vertexBufferObjectManager);

				// Frame 0 of the progress sprite is shown until the first pickup.
				this.livellosp = new AnimatedSprite(5,CAMERA_HEIGHT-208,this.livelloregion, this.getVertexBufferObjectManager());
				livellosp.stopAnimation(0);

		        int mp=(int)maxpuntiok; 

	        final String puntip = "Pnt: XXXXX";

	        // The counter's capacity is the 10-character length of the template, so a
	        // "punti/total" text longer than that cannot be shown; it starts as "0/" plus the
	        // total.
	        mTimeText0 = new Text(7,CAMERA_HEIGHT-180, this.mFont,"0/"+mp, puntip.length(), this.getVertexBufferObjectManager());

		    mTimeText0.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			mTimeText0.setAlpha(1f);

			mTimeText0.setColor(1,1,1);

	        final String miotempoz = "Min:000:00";

	        // The clock has the same 10-character capacity; tempo writes 5-character mm:ss text.
	        mTimeText = new Text(7,CAMERA_HEIGHT-300, this.mFont,"0000", miotempoz.length(), this.getVertexBufferObjectManager());

	        mTimeText.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

			mTimeText.setAlpha(1f);

			mTimeText.setColor(1,1,1);
			// Shows the audio frame that matches the state saved in variabili.audio.
			if (variabili.audio==1){this.audiosp.stopAnimation(0); }else{this.audiosp.stopAnimation(1);}

		        
			  // Buttons are drawn half transparent and resized to 2.5 scaled tiles square.
			  left1.setAlpha(0.5f);
			  left1.setWidth(32*rappo1*2.5f);
			  left1.setHeight(32*rappo1*2.5f);
			  
			  right1.setAlpha(0.5f);
			  right1.setWidth(32*rappo1*2.5f);
			  right1.setHeight(32*rappo1*2.5f);
			  
			  up1.setAlpha(0.5f);
			  up1.setWidth(32*rappo1*2.5f);
			  up1.setHeight(32*rappo1*2.5f);
			  
		        ground.setColor(0,0,0);
		        ground1.setColor(0,0,0);
		        audiosp.setScale(0.5f);
		    
		        
		        for(int ii = 0; ii < variabili.vita; ii++)
                { 
		          	vita[ii].setScale(0.5f);
		        }
		  
			        // Touch areas live on the HUD, which the camera draws fixed on screen, so the
			        // controls do not scroll with the map.
			        this.yourHud.registerTouchArea(left1);//aggiungiamo un controllo 1 sullo schermo
			   		 this.yourHud.registerTouchArea(right1);//aggiungiamo un controllo 1 sullo schermo
					   this.yourHud.registerTouchArea(up1);//aggiungiamo un controllo 1 sullo schermo
					   this.yourHud.registerTouchArea(audiosp);//aggiungiamo un controllo 1 sullo schermo
					   this.yourHud.attachChild(ground);//aggiugniamo lo sfondo fisso.
					   this.yourHud.attachChild(ground1);//aggiugniamo lo sfondo fisso.
					   this.yourHud.attachChild(left1);//aggiugniamo il controllo 1
					   this.yourHud.attachChild(right1);//aggiugniamo il controllo 1
					   this.yourHud.attachChild(up1);//aggiugniamo il controllo 1
					   this.yourHud.attachChild(audiosp);
					   this.yourHud.attachChild(livellosp);
					   this.yourHud.attachChild(mTimeText);
					   this.yourHud.attachChild(mTimeText0);
					   
					   this.camera.setHUD(this.yourHud);//aggiungiamo il controllo sullo schermo
				        // Registering the world on the scene makes the engine step the physics
				        // every frame.
				        this.scene.registerUpdateHandler(this.mPhysicsWorld);

		        scene.setBackground(autoParallaxBackground);
				// Life icons are attached last, so they are drawn above the black strips.
				for(int ii = 0; ii < variabili.vita; ii++)
                { 					   		this.yourHud.attachChild(vita[ii]);

				 }
		        return scene;

	}

	/**
	 * The sensor's Y reading is stored in mGravityY, but the gravity applied is always (0, 10)
	 * pointing down; the pooled vector is returned to the pool once set.
	 */
	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
	        this.mGravityX = 0;
	        this.mGravityY = pAccelerationData.getY();
	        final Vector2 gravity = Vector2Pool.obtain(this.mGravityX, +10);
	        this.mPhysicsWorld.setGravity(gravity);
	        Vector2Pool.recycle(gravity);
	}
	/**
	 * The accelerometer listens only while the game is running; onPauseGame turns it off again.
	 */
	@Override
	public void onResumeGame() {
	        super.onResumeGame();
	        this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
	        super.onPauseGame();
	        this.disableAccelerationSensor();
	}


	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	/**
	 * Layout that SimpleLayoutGameActivity inflates for this activity.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.xmllayoutexample;
	}

	

	
	/**
	 * View inside that layout where the engine renders.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
		
	}
	/**
	 * Any scene touch that reaches this listener stops walking, with frames 0 to 3 and velox 0. A
	 * press also drops a box at the touch point and consumes the event; move and release events
	 * return false.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		player.animate(new long[]{200 , 200 , 200 , 200 }, 0 , 3 , true);
	    velox=0;
		if(pSceneTouchEvent.isActionDown())
		{
			this.addFace(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	        return true;
	    }
	    return false;
	}

	/**
	 * Each press adds a new sprite and dynamic body, and the connector copies only position; the
	 * boxes stay until unload clears the scene.
	 */
	public void addFace(float pX, float pY) {
		// A box drops from the touched point, made as the player is made.
		final AnimatedSprite face = new AnimatedSprite(pX, pY, this.mPlayerTextureRegion1, this.getVertexBufferObjectManager());
		final Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.DynamicBody, this.plfdef);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, false));
		this.scene.attachChild(face);
   }
	   /**
	    * Formats the whole seconds in miot as mm:ss for the clock: 75 seconds is 75000 ms and
	    * shows "01:15". SimpleDateFormat applies the default time zone, so the raw zone offset is
	    * subtracted first to cancel it. Minutes wrap after 59, so 3661 seconds shows "01:01", and
	    * any exception from setText is ignored.
	    */
	   public void tempo()
	    {    
	    	int secondi=Integer.parseInt(miot);

	        long duration = secondi * MILLIS_PER_SECOND;

	        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault()); // format you want to show

	        // This local shadows the field, which keeps the raw seconds.
	        String miot=sdf.format(new Date(duration - TimeZone.getDefault().getRawOffset()));

	  			try {
	  	    mTimeText.setText(miot);
	     } catch (Exception e)
	     {
	     }
	    	
	    }




	/**
	 * Handles contact with a collectible worth pu; a disposed sprite is skipped. A value of 0 ends
	 * the run: it plays the sounds, removes the sprite, stores variabili.vita - 1 under "vita",
	 * sleeps one second, unloads and exits. Any other value adds to punti, advances the progress
	 * frame and counter text, plays a sound and removes the sprite, and primo returns to 1.
	 */
	public void elimina(Sprite she ,int pu)
	{
		
		if ( she.isDisposed()==false){
		this.punti=this.punti+pu;

		if (pu==0)
		{mExplosionSound.pause();mjump.pause();ding.play();fine.play();

		she.clearUpdateHandlers();
	    		she.detachSelf();she.dispose();
					
					variabili.prefs.edit().putInt("vita",variabili.vita-1).commit();
					 try {
						  Thread.sleep(1000) ;
						} catch (InterruptedException e1) {
						  e1.printStackTrace();
						}
	    	unload();
			System.exit(0);
	    	
		return;
		}
		// The progress frame is punti divided by a quarter of the total: with a total of 100 and
		// punti of 60, rap3 is 25 and the frame is 2; collecting everything reaches frame 4, the
		// last of the five.
		float rap3 =maxpuntiok/4; 
	    int indiceliv= (int) (punti/rap3);

		livellosp.stopAnimation(indiceliv);
 	
    	int mp=(int)maxpuntiok; 

        mTimeText0.setText(Integer.toString(punti)+"/"+mp);

		mExplosionSound.pause();mjump.pause();ding.play();
		
		she.clearUpdateHandlers();
		she.detachSelf();she.dispose();
		
		}
		primo=1;
		
	}

	/**
	 * Adds a time bonus of punti * 100 divided by the elapsed whole seconds, truncated: 30 points
	 * after 60 seconds give a bonus of 50, and 80 is shown. The sum goes into variabili.punti and
	 * is saved at once. miot must parse to a non-zero number, and primo is set to 0 so the door is
	 * not handled again.
	 */
	public void finelev( Sprite she)
	{
		int npu=(punti*100)/Integer.parseInt(miot);
		mTimeText0.setText(Integer.toString(punti+npu));
			variabili.punti=variabili.punti+punti+npu;variabili.prefs.edit().putInt("punti",variabili.punti).commit();
			mExplosionSound.pause();mjump.pause();fine.play();

	    	  primo=0;
	}
	

	
/**
 * Unloads the level's main textures, drops references to regions, sprites and sounds, then empties
 * and disposes the scene and asks for garbage collection. Fields are set to null as they are
 * released, so this runs once per activity, and each caller ends the process right after.
 */
public void unload()
{

		   this.livelloAtlas.unload();
		   this.livelloAtlas=null;
		   this.mBitmapTextureAtlas.unload();
		   this.mBitmapTextureAtlas=null;
		    this.mBitmapTextureAtlas1.unload();
		    this.mBitmapTextureAtlas1=null;
		  
		    this.rightTextureAtlas.unload();
		   this.rightTextureAtlas=null;
		   this.mAutoParallaxBackgroundTexture.unload();
		   this.mAutoParallaxBackgroundTexture=null;
			this.audioAtlas.unload();
			this.audioAtlas=null;
			this.porta.unload();
			this.porta=null;
			
	 	// objectTextureAtlases exists only when there are collectibles.
	 	if (this.maxpunti>0)
	 	objectTextureAtlases[0].unload();
		
		 	 	objectTextureAtlases= null;
		
		this.mPlayerTextureRegion=null;
		this.mPlayerTextureRegion1=null;

		this.audioregion=null;
		this.livelloregion=null;

		this.region2=null;
		this.region =null;
	    this.region1=null;
	    this.portaregion=null;
		 	    this.mParallaxLayerFront=null;
 	    this.o2region=null;
	    this.o1xregion=null;

 	    this.mTMXTiledMap=null;
 	    
		this.yourHud =null;
		  this.physicsHandler =null;
		   ground =null;
		   ground1 =null;
			  this.player=null;
 	    this.livellosp=null;
 	    this.audiosp=null;
 	    this.mTimeText0=null;
		
 	    this.facexmonete=null;
		 carrello=null;
		 carrello1 =null;
		 braccio =null;
		 braccio1=null;
	    body1=null;
	    body2=null;
		    this.  mExplosionSound=null;
	 
		this.velocityVector=null;
		this.velocityVectors=null;
		    
		// The scene is emptied of children, child scene, modifiers, touch areas and handlers
		// before it is detached and disposed.
		scene.detachChildren();
		scene.clearChildScene();
	        scene.clearEntityModifiers();
	        scene.clearTouchAreas();
	        scene.clearUpdateHandlers();
	        scene.detachSelf();
	        scene.dispose();
	    this.scene=null;

		this.livelloAtlas=null;
		  this.objectTextureAtlases=null;
		  
	    this.mPlayerTextureRegion=null;
	    this.mPlayerTextureRegion1=null;

	    this.audioregion=null;
	    this.livelloregion=null;

	    this.region2=null;
	    this.region =null;
	    this.region1=null;
	    this.portaregion=null;
	    this.mParallaxLayerFront=null;
	    this.o2region=null;
	    this.o1xregion=null;

	    this.mTMXTiledMap=null;
	    this.camera=null;
	    this.mFont=null;
	    this.mfontarial=null;
		this.mTimeText= null;

	    carrellox=null;
	    bodyx=null;
	        
	                System.gc();

}

	   /**
	    * Frees the level and ends the process instead of returning to an earlier screen.
	    */
	   @Override
	   public void onBackPressed() {
		   unload();
			System.exit(0);
			return;
			}
		/**
		 * Shows a long toast and then ends the process with status 1.
		 */
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
		  
		    Toast.makeText(this, "Spiacente ma il tuo smartphon non ha abbastanza memoria per utilizzare questa Applicazione", Toast.LENGTH_LONG).show();
		
				 System.exit(1);

		}


	      }
