// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in of AndEngine's Engine. While started it runs 60 frames to a second of the main
 * Looper's clock; a frame updates the engine's update handlers, the scene and the camera. It turns
 * touches on its view into TouchEvents for the HUD and the scene, and accelerometer readings into
 * AccelerationData. It draws nothing.
 */
public class Engine implements View.OnTouchListener {

	private static final int FRAMES_PER_SECOND = 60;

	private final Camera mCamera;
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			// Every frame counts as exactly a sixtieth of a second, however late it runs;
			// AndEngine's own engine passes the real time since the last frame.
			Engine.this.onUpdate(1f / FRAMES_PER_SECOND);
			if (Engine.this.mRunning) {
				Engine.this.scheduleFrame();
			}
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mFramesSinceStart;
	private long mFramesTotal;
	private SensorEventListener mSensorEventListener;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Seconds of frames run since the engine first started. */
	public float getSecondsElapsedTotal() {
		// Derived from the number of frames run rather than from measured time as in AndEngine.
		return (float) this.mFramesTotal / FRAMES_PER_SECOND;
	}

	public void start() {
		if (this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mStartTime = SystemClock.uptimeMillis();
		this.mFramesSinceStart = 0;
		this.scheduleFrame();
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	/** Frames fall on the Looper's clock at whole multiples of a sixtieth of a second from the start. */
	private void scheduleFrame() {
		this.mFramesSinceStart++;
		this.mHandler.postAtTime(this.mFrame, this.mStartTime + this.mFramesSinceStart * 1000 / FRAMES_PER_SECOND);
	}

	private void onUpdate(final float pSecondsElapsed) {
		this.mFramesTotal++;
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * Each finger that goes down, moves or goes up becomes a TouchEvent in camera coordinates
	 * (scaled from the view's size to the camera's): first for the HUD, then, moved by the camera's
	 * position, for the scene.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				this.onTouch(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				this.onTouch(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
				break;
			default:
				final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL;
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					this.onTouch(pView, pMotionEvent, i, action);
				}
		}
		return true;
	}

	private void onTouch(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final float x = pMotionEvent.getX(pPointerIndex) * this.mCamera.getWidth() / pView.getWidth();
		final float y = pMotionEvent.getY(pPointerIndex) * this.mCamera.getHeight() / pView.getHeight();
		if (this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(new TouchEvent(pAction, x, y))) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(pAction, x + this.mCamera.getXMin(), y + this.mCamera.getYMin()));
		}
	}

	/** Registers the listener with the phone's accelerometer; false when the phone has none. */
	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			return false;
		}
		this.disableAccelerationSensor(pContext);
		this.mSensorEventListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerationListener.onAccelerationChanged(new AccelerationData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				pAccelerationListener.onAccelerationAccuracyChanged(new AccelerationData(new float[3]));
			}
		};
		return sensorManager.registerListener(this.mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(final Context pContext) {
		if (this.mSensorEventListener == null) {
			return false;
		}
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this.mSensorEventListener);
		this.mSensorEventListener = null;
		return true;
	}
}
