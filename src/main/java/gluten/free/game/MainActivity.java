/*
 * Runs the game's entry screen on AndEngine. It sizes a landscape camera to the device display,
 * then loads and centres a splash image. onCreateEngineOptions must run first, because it stores
 * the screen size and the width-to-height ratio that the splash position and font size depend on.
 * loadResources reads the saved level and audio flag from private preferences and shares them
 * through variabili. It then starts looping music at the saved volume and hands off to either
 * loader or Livello00. The back key ends the process while the current scene is MAIN.
 */
package gluten.free.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class MainActivity extends SimpleLayoutGameActivity implements IAccelerationListener, IOnSceneTouchListener, Thread.UncaughtExceptionHandler
{
	/**
	 * Saved audio flag: 1 means sound and music at full volume, any other value mutes both.
	 */
	private int mAudioSetting;
	private int mVersionCodeCurrent;
	int livello;
	private Font mFont;
	private Camera camera;

	protected Scene mMainScene;
	private Scene splashScene;

	protected MenuScene mMenuScene;
	private MenuScene mainScene;


	/**
	 * The texture of the sounds menu/texts
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mMenuTexture;
	protected ITextureRegion mMenuResetTextureRegionoff;
	protected ITextureRegion mMenuResetTextureRegionon;
	protected ITextureRegion mMenuQuitTextureRegion;
	private TextureRegion mNotesTextureRegion;
	public ITextureRegion menu_background_region,options_region,play_region;
	protected static final int MENU_RESET = 0;
	protected static final int MENU_QUIT = 1;
	protected static final int MENU_AUDIO = 2;
	protected static final int MENU_GIOCA = 3;
	protected static final int MENU_GIOCA2 = 4;

	/**
	 * Holds the word opposite to the current audio state: "off" while audio plays, "on" while
	 * muted.
	 */
	CharSequence audio;


	public ITextureRegion splash_region;
	private BitmapTextureAtlas splashTextureAtlas;
	private ITextureRegion splashTextureRegion;
	private Sprite splash;
	private Sprite splash1;
	/**
	 * Starts as MAIN, so the back key quits from the first screen.
	 */
	private SceneType currentScene = SceneType.MAIN;
	/**
	 * The music played in the main screen
	 */
	private Music mMusic;
	// set sound
	IMenuItem audioMenuItem;
	// after one second loads the resources and switches to the main scene
	public void onPopulateScene()
	{
		this.mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Removes the one-shot timer from the engine's update list once it has fired.
				MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
				MainActivity.this.loadResources();
				MainActivity.this.splash.detachSelf();
				MainActivity.this.loadScenes();

				MainActivity.this.mEngine.setScene(MainActivity.this.mainScene);
				currentScene = SceneType.MAIN;
			}
		}));

	}// ends onPopulateScene

	public EngineOptions onCreateEngineOptions()
	{
		// Stays "off" until loadResources applies the saved setting.
		audio="off";

		Display displaysc = getWindowManager().getDefaultDisplay();
		// Display.getSize exists only from API 13; older devices fall back to the
		// getWidth/getHeight pair.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			displaysc.getSize(size);
			// Fills the camera with the whole display, so every later size and position is in
			// device pixels.
			CAMERA_WIDTH = size.x;
			CAMERA_HEIGHT = size.y;
		}
		else 
		{
			CAMERA_WIDTH = displaysc.getWidth();  // deprecated
			CAMERA_HEIGHT = displaysc.getHeight(); // deprecated
		}
		variabili.CAMERA_W=CAMERA_WIDTH;
		variabili.CAMERA_H=CAMERA_HEIGHT;
		this.camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);


		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.camera );
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);	

		// The float cast keeps the fraction: 1280x720 gives about 1.78, where integer division
		// would give 1.
		rappo0=(float)CAMERA_WIDTH / CAMERA_HEIGHT; 
		return engineOptions;
	}
	public void onCreateResources()
	{


		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// splash.png goes at the atlas origin, so it must fit within 256x256 pixels.
		this.splashTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
		this.splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this, "splash.png", 0, 0);
		this.splashTextureAtlas.load();	

	}



	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event){

		// Acts only on the press of the back key; every other key passes through untouched.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Scenes other than MAIN and CONTROLLER fall through the switch with no effect.
			switch(currentScene)
			{
			case MAIN:
				// Ends the whole process rather than just finishing this activity.
				System.exit(0);
				break;
			case CONTROLLER:
				break;
			}
		}		
		// Returned in every case, so the key event is never reported as consumed.
		return false;
	}


	public void loadResources(){
		SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
		
		// Shared through variabili so other screens can read and write the same preference file.
		variabili.prefs=prefs;
		// A saved level of 0 or below opens the menu; any positive value sends them
		// straight to loader further down.
		livello=prefs.getInt("Livello",variabili.livello);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		this.mMenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// The on image sits at x 65 and the off image at y 60 of the 256x128 atlas, so the two
		// must not overlap there.
		this.mMenuResetTextureRegionon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "audio.png", 65, 0);
		this.mMenuResetTextureRegionoff = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "audiooff.png", 0, 60);
		this.mMenuTexture.load();

		FontFactory.setAssetBasePath("font/");
		// Scales the font with the screen shape: a ratio of 1.78 gives 14 × 1.78 = 24.9, cut to
		// 24.
		int grfont=(int) (14f*rappo0);
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "Plok.ttf",grfont, true, Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();

		// add some background music
		

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "munch.ogg");
			this.mMusic.setLooping(true);
			// Playback begins before the saved volume is applied a few lines below.
			this.mMusic.play();
			
			this.mAudioSetting = prefs.getInt("Audio", variabili.audio);
			livello = prefs.getInt("Livello", variabili.livello);
			// Writes the value back so the key exists in preferences after the first run.
			prefs.edit().putInt("Audio", this.mAudioSetting).commit();
			
			if(mAudioSetting==1)
			{
				this.mEngine.getSoundManager().setMasterVolume(1);
				this.mEngine.getMusicManager().setMasterVolume(1);
				variabili.audio=1;
				audio="off";

			} 
			else 
			{
				this.mEngine.getSoundManager().setMasterVolume(0);
				this.mEngine.getMusicManager().setMasterVolume(0);
				variabili.audio=0;
				audio="on";
				
			}
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Stores the positive level in variabili before starting loader, so loader can read it
		// there.
		if(livello>0){
			variabili.livello=livello;
			Intent i = new Intent(getApplicationContext(), loader.class);
			startActivity(i);
		}
		else {
			startActivity(new Intent(getApplicationContext(), Livello00.class));
		}
	}

	private void loadScenes()
	{
	}


	private void initSplashScene() {

		this.splashScene = new Scene();
		// Anonymous subclass that switches on dithering each time the sprite is about to draw.
		this.splash = new Sprite(0, 0, this.splashTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};		
		// Centres the sprite: a 256-pixel-square splash on a 1280x720 screen lands at (512, 232).
		splash.setPosition((CAMERA_WIDTH - this.splash.getWidth()) * 0.5f, (CAMERA_HEIGHT - this.splash.getHeight()) * 0.5f);
		this.splashScene.attachChild(splash);
		
		// Checks variabili.livello as it stands when the scene is built, before loadResources has
		// read preferences. finish() then closes this activity.
		if(variabili.livello>0){
			Intent i = new Intent(getApplicationContext(), loader.class);
			startActivity(i);
			finish();
		}
		
	}

	float rappo0;
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private Text mScoreText;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {




		// Touches are never consumed by this listener.
		return false;
	}
	private static enum SceneType
	{
		SPLASH,
		MAIN,
		OPTIONS,
		WORLD_SELECTION,
		LEVEL_SELECTION,
		CONTROLLER

	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

	}
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {


	}
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

	}
	@Override
	protected int getLayoutID() {
		// Layout inflated as the content view; it must contain the view that
		// getRenderSurfaceViewID names.
		return R.layout.xmllayoutexample;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		// View in that layout which the engine uses as its render surface.
		return R.id.SurfaceViewId;
	}
	@Override
	public Scene onCreateScene() {
		// initSplashScene replaces this Scene with its own, so the scene returned below is the one
		// that holds the splash sprite.
		splashScene = new Scene();
		initSplashScene();

		// The engine shows the splash until onPopulateScene switches scenes.
		return splashScene;
	}

	
}// ends class
