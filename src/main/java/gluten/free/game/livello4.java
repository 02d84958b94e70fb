/*
 * Shows a landscape 800x480 scene whose camera drifts slowly left and right over a sky-coloured
 * parallax background of three cloud sprites. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order: the first builds the drifting camera and
 * records the activity, the second loads the cloud texture, and the third makes the sprites from
 * it. Each frame the camera moves its centre, and the background reads that centre and turns its
 * change into a parallax offset, so the clouds shift at speeds set by their factors.
 */
package gluten.free.game;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class livello4 extends SimpleBaseGameActivity{
	
	private final String CLOUD_GFX = "cloud.png";
	
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	private static final float SCROLL_TIME = 5.0F;//aumenta la velocità del cambiamento del fondo
    private static final float SCREEN_MAX_CENTER_X = 425f;//lo spazio minimo e massimo in cui si muove la telecamera
    private static final float SCREEN_MIN_CENTER_X = 375f;//facendo cosi si crea l'effetto onde
	private VertexBufferObjectManager vbo;
	
    /**
     * Set when the engine options are created, so getInstance returns null before that, and each
     * newly created activity replaces it.
     */
    private static livello4 instance;	

	private Camera mCamera;
	
	private Scene mScene;
	
	private BitmapTextureAtlas mCloudBitmapTextureAtlas;
	private ITextureRegion mCloudTextureRegion;

	@Override
	public EngineOptions onCreateEngineOptions() {
		instance = this;
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT)  
        {   
                // Direction flag: true moves the centre right, false moves it left.
                boolean incrementX = true;  

                @Override  
                public void onUpdate(float pSecondsElapsed) 
                {   
                        float currentCenterX = getCenterX();  
                        float offsetCenterX;  

                        if (incrementX) {  
                                // At 5 units per second the centre starts at 400 and takes about 5
                                // seconds to reach 425, then about 10 seconds for each full swing
                                // between 375 and 425.
                                offsetCenterX = currentCenterX + (SCROLL_TIME * pSecondsElapsed);  
                                // The limit is checked after the step, so the centre can pass 425
                                // or 375 by up to one frame's step before it turns back.
                                if (offsetCenterX >= SCREEN_MAX_CENTER_X) {  
                                        incrementX = false;  
                                }  
                        } else {  
                                offsetCenterX = currentCenterX - (SCROLL_TIME * pSecondsElapsed);  
                                if (offsetCenterX <= SCREEN_MIN_CENTER_X) {  
                                        incrementX = true;  
                                }  
                        }  
                        setCenter(offsetCenterX, getCenterY());  
                        // Lets the base camera run its own per-frame update after the new centre
                        // is set.
                        super.onUpdate(pSecondsElapsed);  
                }  
        };  
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	protected void onCreateResources() {
		// Must be set before createFromAsset, which then looks up cloud.png under gfx/ in the
		// assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.mCloudBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		// The image is placed at the atlas corner and must fit within 512 by 512 pixels.
		this.mCloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCloudBitmapTextureAtlas, this.getAssets(), CLOUD_GFX, 0, 0);
		// Uploads the atlas so the region can be drawn.
		this.mCloudBitmapTextureAtlas.load();
		
	}

	@Override
	protected Scene onCreateScene() {
		mScene = new Scene();
		 
		vbo = getVertexBufferObjectManager();
		
		// All three sprites share one texture region and differ only in their y position and
		// parallax factor.
		Sprite topCloud = new Sprite(0, 160, this.mCloudTextureRegion, vbo);   
	    Sprite midCloud = new Sprite(0, 000, this.mCloudTextureRegion, vbo);
	    Sprite bottomCloud = new Sprite(0, 321.6f, this.mCloudTextureRegion, vbo);
		
	    // Each colour component is divided by 255 to give the 0 to 1 range the background takes.
	    ParallaxBackground parallaxBackground = new ParallaxBackground(152/255f,212/255f,220/255f)
	    {  
	            float prevX = 0.0F;  
	            float parallaxValueOffset = 0.0F;  

	            @Override  
	            public void onUpdate(float pSecondsElapsed)  
	            {  
	            		float cameraCurrentX = mCamera.getCenterX();
	                    if (prevX != cameraCurrentX)
	                    {  
	                    		// prevX starts at 0, so the first update adds the whole centre,
	                    		// 400, to the offset; after that only the frame-to-frame change is
	                    		// added.
	                    		parallaxValueOffset += cameraCurrentX - prevX;  
	                            setParallaxValue(parallaxValueOffset);  
	                            prevX = cameraCurrentX;  
	                    }  
	                    super.onUpdate(pSecondsElapsed);  
	            }  
	    }; 
	     
	    // A higher factor moves the sprite further per unit of parallax value, so the bottom cloud
	    // at 15 moves three times as far as the top one at 5.
	    parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5.0f, topCloud));
	    parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(10.0f, midCloud));
	    parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(15.0f, bottomCloud));
	    
	    mScene.setBackground(parallaxBackground);
	    mScene.setBackgroundEnabled(true);
	    
		return mScene;
	}

	
	public static livello4 getInstance() {
		
		return instance;
	}
}
