// Stand-in of an Android phone and its owner's fingers, on Robolectric (see README.md).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Stand-in of an Android phone (800x480, landscape, multi-touch, with an accelerometer) and its
 * owner's fingers, on Robolectric. It reads steps, one per line, and prints what happens:
 * launch, open NAME, wait S, touch X Y, release [X Y], back, tilt X Y Z, show.
 * After each step it prints the Activities started and finished, the intents that leave the app,
 * the preferences and toasts that the app wrote, and "exit n" where the app calls System.exit(n);
 * then the app's Activities are gone and its static state is as at boot until the next launch.
 * Run with -Dtest=Device -Dsteps=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	/**
	 * Each wait advances the clock in steps of at most 16 ms and idles the main looper after each
	 * one, so frame timing is fixed, where a real phone's varies.
	 */
	private static final long FRAME_MILLIS = 16;

	private static Map<Field, Object> sBootState;
	private static boolean sTrapExits;

	private PrintStream mEcho;
	private final StringBuilder mOut = new StringBuilder();
	private final Application mApp = RuntimeEnvironment.getApplication();
	/** The app's Activities, bottom to top, each with whether it is resumed (else stopped). */
	private final LinkedHashMap<ActivityController<?>, Boolean> mActivities = new LinkedHashMap<ActivityController<?>, Boolean>();
	private final TreeMap<Integer, float[]> mFingers = new TreeMap<Integer, float[]>();
	private final Map<String, Map<String, ?>> mPreferences = new HashMap<String, Map<String, ?>>();
	private long mDownTime;
	private int mToasts;

	public Device() {
		shadowOf(this.mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		shadowOf(this.mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, true);
		shadowOf(this.sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		if (!(System.getSecurityManager() instanceof ExitTrap)) {
			System.setSecurityManager(new ExitTrap());
		}
		if (sBootState == null) {
			sBootState = bootState(this.launchIntent().getComponent().getClassName());
		}
		restoreBootState();
		this.mPreferences.putAll(this.readPreferences());
	}

	/** Runs the steps of the file named by the system property "steps", printing to standard output. */
	@Test
	public void run() throws Exception {
		this.mEcho = System.out;
		for (final String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			this.step(line);
		}
	}

	/** The Activity on top, or null when the app is not running. */
	public Activity activity() {
		final ActivityController<?> top = this.top();
		return top == null ? null : top.get();
	}

	/** Runs one step and returns what it printed. */
	public String step(final String pLine) {
		final String line = pLine.trim();
		this.mOut.setLength(0);
		if (line.isEmpty() || line.startsWith("#")) {
			return "";
		}
		this.print("> " + line);
		final String[] words = line.split("\\s+");
		sTrapExits = true;
		try {
			switch (words[0]) {
				case "launch":
					this.launch();
					break;
				case "open":
					this.open(words[1]);
					break;
				case "wait":
					this.waitFor(Math.round(Double.parseDouble(words[1]) * 1000));
					break;
				case "touch":
					this.touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "release":
					this.release(words.length == 3 ? new float[] { Float.parseFloat(words[1]), Float.parseFloat(words[2]) } : null);
					break;
				case "back":
					this.back();
					break;
				case "tilt":
					this.tilt(new float[] { Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]) });
					break;
				case "show":
					this.show();
					break;
				default:
					this.print("unknown step: " + words[0]);
			}
			this.settle();
		} catch (final RuntimeException e) {
			this.exit(e);
		} finally {
			sTrapExits = false;
		}
		this.printPreferences();
		this.printToasts();
		return this.mOut.toString();
	}

	private void print(final String pLine) {
		this.mOut.append(pLine).append('\n');
		if (this.mEcho != null) {
			this.mEcho.println(pLine);
		}
	}

	private void launch() {
		if (!this.mActivities.isEmpty()) {
			this.print("already running");
			return;
		}
		this.start(this.launchIntent());
	}

	private Intent launchIntent() {
		return this.mApp.getPackageManager().getLaunchIntentForPackage(this.mApp.getPackageName());
	}

	private void open(final String pName) {
		if (this.activity() == null) {
			this.print("not running");
			return;
		}
		this.activity().startActivity(new Intent().setClassName(this.mApp.getPackageName(), this.mApp.getPackageName() + "." + pName));
	}

	/** Lets the time pass a frame at a time, so that what the app starts meanwhile runs from then on. */
	private void waitFor(final long pMillis) {
		final long end = SystemClock.uptimeMillis() + pMillis;
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MILLIS, end - SystemClock.uptimeMillis())));
			this.settle();
		}
	}

	/** Runs what is due, starts what the app started and ends what it finished, until all is still. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent intent;
			while ((intent = shadowOf(this.mApp).getNextStartedActivity()) != null) {
				changed = true;
				this.start(intent);
			}
			for (final ActivityController<?> controller : new ArrayList<ActivityController<?>>(this.mActivities.keySet())) {
				if (controller.get().isFinishing()) {
					changed = true;
					this.print("finish " + controller.get().getLocalClassName());
					this.end(controller);
					final ActivityController<?> top = this.top();
					if (top != null && !this.mActivities.get(top)) {
						top.restart().resume();
						this.mActivities.put(top, true);
					}
				}
			}
		}
	}

	private ActivityController<?> top() {
		final List<ActivityController<?>> activities = new ArrayList<ActivityController<?>>(this.mActivities.keySet());
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** Starts an Activity of the app as Android would, over the one on top; other intents leave the app. */
	private void start(final Intent pIntent) {
		final ComponentName component = pIntent.getComponent();
		if (component == null || !component.getPackageName().equals(this.mApp.getPackageName())) {
			this.print("leave " + pIntent.getAction() + " " + pIntent.getDataString());
			return;
		}
		final ActivityController<?> below = this.top();
		final ActivityController<? extends Activity> controller;
		try {
			controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), pIntent);
		} catch (final ClassNotFoundException e) {
			this.print("no such Activity: " + component.getClassName());
			return;
		}
		this.print("start " + component.getShortClassName().replaceFirst("^\\.", ""));
		if (below != null && this.mActivities.get(below)) {
			below.pause();
		}
		this.mActivities.put(controller, true);
		controller.setup();
		if (below != null && this.mActivities.get(below)) {
			below.stop();
			this.mActivities.put(below, false);
		}
	}

	/** Takes an Activity down through its lifecycle and out of the app. */
	private void end(final ActivityController<?> pController) {
		if (this.mActivities.remove(pController)) {
			pController.pause().stop();
		}
		pController.destroy();
	}

	/** Where the app called System.exit(n): its process dies, with its Activities and listeners, and none of its code runs after. */
	private void exit(final RuntimeException pException) {
		Throwable cause = pException;
		while (cause != null && !(cause instanceof ExitException)) {
			cause = cause.getCause();
		}
		if (cause == null) {
			throw pException;
		}
		sTrapExits = false;
		for (final ActivityController<?> controller : this.mActivities.keySet()) {
			if (controller.get() instanceof SimpleBaseGameActivity) {
				((SimpleBaseGameActivity) controller.get()).getEngine().stop();
			}
		}
		this.mActivities.clear();
		for (final SensorEventListener listener : new ArrayList<SensorEventListener>(shadowOf(this.sensorManager()).getListeners())) {
			this.sensorManager().unregisterListener(listener);
		}
		shadowOf(this.mApp).clearNextStartedActivities();
		this.mFingers.clear();
		restoreBootState();
		// A real System.exit ends the whole process. Here the exit only reaches this point as an
		// ExitException: the engines are stopped and the Activities are dropped without pause,
		// stop or destroy. Only the static fields kept by bootState are reset.
		this.print("exit " + ((ExitException) cause).mStatus);
	}

	private void touch(final float pX, final float pY) {
		int id = 0;
		while (this.mFingers.containsKey(id)) {
			id++;
		}
		this.mFingers.put(id, new float[] { pX, pY });
		if (this.mFingers.size() == 1) {
			this.mDownTime = SystemClock.uptimeMillis();
		}
		this.dispatch(id, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN);
	}

	/** Lifts the finger nearest the point, there; with no point, every finger where it is. */
	private void release(final float[] pAt) {
		if (pAt == null) {
			while (!this.mFingers.isEmpty()) {
				this.release(this.mFingers.lastEntry().getValue().clone());
			}
			return;
		}
		Integer nearest = null;
		for (final Map.Entry<Integer, float[]> finger : this.mFingers.entrySet()) {
			if (nearest == null || distance(finger.getValue(), pAt) < distance(this.mFingers.get(nearest), pAt)) {
				nearest = finger.getKey();
			}
		}
		if (nearest == null) {
			this.print("no finger is down");
			return;
		}
		this.mFingers.put(nearest, pAt);
		this.dispatch(nearest, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP);
		this.mFingers.remove(nearest);
	}

	private static float distance(final float[] pA, final float[] pB) {
		return (float) Math.hypot(pA[0] - pB[0], pA[1] - pB[1]);
	}

	/** Sends the screen a motion event of all fingers down, for the action of the given finger. */
	private void dispatch(final int pFinger, final int pSingleAction, final int pPointerAction) {
		if (this.activity() == null) {
			return;
		}
		final int count = this.mFingers.size();
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		int index = 0;
		int fingerIndex = 0;
		for (final Map.Entry<Integer, float[]> finger : this.mFingers.entrySet()) {
			properties[index] = new MotionEvent.PointerProperties();
			properties[index].id = finger.getKey();
			properties[index].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[index] = new MotionEvent.PointerCoords();
			coords[index].x = finger.getValue()[0];
			coords[index].y = finger.getValue()[1];
			coords[index].pressure = 1;
			// Every pointer reports pressure and size 1, while a real screen reports the values it
			// measures.
			coords[index].size = 1;
			if (finger.getKey() == pFinger) {
				fingerIndex = index;
			}
			index++;
		}
		final int action = count == 1 ? pSingleAction : pPointerAction | (fingerIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		final MotionEvent event = MotionEvent.obtain(this.mDownTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		this.activity().dispatchTouchEvent(event);
		event.recycle();
	}

	private void back() {
		if (this.activity() == null) {
			return;
		}
		this.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (this.activity() != null) {
			this.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	private SensorManager sensorManager() {
		return (SensorManager) this.mApp.getSystemService(Context.SENSOR_SERVICE);
	}

	private void tilt(final float[] pValues) {
		final Sensor accelerometer = this.sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(this.sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(pValues)
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
	}

	/** Prints the Activity on top, and what its engine shows: camera, background layers, scene and HUD. */
	private void show() {
		final Activity activity = this.activity();
		if (activity == null) {
			this.print("screen off");
			return;
		}
		this.print("screen " + activity.getLocalClassName());
		if (!(activity instanceof SimpleBaseGameActivity)) {
			return;
		}
		final Camera camera = ((SimpleBaseGameActivity) activity).getEngine().getCamera();
		this.print("  camera " + number(camera.getXMin()) + "," + number(camera.getYMin()) + " " + number(camera.getWidth()) + "x" + number(camera.getHeight()));
		final Scene scene = ((SimpleBaseGameActivity) activity).getEngine().getScene();
		if (scene == null) {
			return;
		}
		if (scene.isBackgroundEnabled() && scene.getBackground() instanceof ParallaxBackground) {
			final ParallaxBackground background = (ParallaxBackground) scene.getBackground();
			for (final ParallaxBackground.ParallaxEntity layer : background.getParallaxEntities()) {
				final Entity shape = layer.getShape();
				this.print("  layer " + describe(shape).replaceFirst(" at \\S+", " at " + number(layer.getOffsetX(background.getParallaxValue())) + "," + number(shape.getY())));
			}
		}
		this.showEntity("scene", scene);
		if (camera.getHUD() != null) {
			this.showEntity("hud", camera.getHUD());
		}
	}

	private void showEntity(final String pPlace, final Entity pEntity) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final Entity child = pEntity.getChildByIndex(i);
			if (child.isVisible() && child.getAlpha() > 0) {
				this.print("  " + pPlace + " " + describe(child));
				this.showEntity(pPlace + " ", child);
			}
		}
	}

	/** Kind, image asset or text, position, size, and scale, alpha and frame where they apply. */
	private static String describe(final Entity pEntity) {
		Class<?> kind = pEntity.getClass();
		while (kind.isAnonymousClass()) {
			kind = kind.getSuperclass();
		}
		final StringBuilder description = new StringBuilder(kind.getSimpleName());
		if (pEntity instanceof Sprite) {
			description.append(' ').append(((Sprite) pEntity).getTextureRegion().getAssetPath());
		} else if (pEntity instanceof Text) {
			description.append(" \"").append(((Text) pEntity).getText()).append('"');
		} else if (pEntity instanceof TMXLayer) {
			description.append(' ').append(((TMXLayer) pEntity).getName());
		}
		description.append(" at ").append(number(pEntity.getX())).append(',').append(number(pEntity.getY()));
		description.append(" size ").append(number(pEntity.getWidth())).append('x').append(number(pEntity.getHeight()));
		if (pEntity.getScaleX() != 1 || pEntity.getScaleY() != 1) {
			description.append(" scale ").append(number(pEntity.getScaleX())).append(pEntity.getScaleX() == pEntity.getScaleY() ? "" : "x" + number(pEntity.getScaleY()));
		}
		if (pEntity.getAlpha() != 1) {
			description.append(" alpha ").append(number(pEntity.getAlpha()));
		}
		if (pEntity instanceof AnimatedSprite) {
			description.append(" frame ").append(((AnimatedSprite) pEntity).getCurrentTileIndex());
		}
		return description.toString();
	}

	private static String number(final float pValue) {
		return String.format(Locale.ROOT, "%.1f", pValue).replaceFirst("\\.0$", "").replaceFirst("^-0$", "0");
	}

	private Map<String, Map<String, ?>> readPreferences() {
		final Map<String, Map<String, ?>> preferences = new HashMap<String, Map<String, ?>>();
		final String[] files = new File(this.mApp.getDataDir(), "shared_prefs").list();
		if (files != null) {
			for (final String file : files) {
				final String name = file.replaceFirst("\\.xml$", "");
				preferences.put(name, new HashMap<String, Object>(this.mApp.getSharedPreferences(name, Context.MODE_PRIVATE).getAll()));
			}
		}
		return preferences;
	}

	/** Prints each preference whose value changed since the last step. */
	private void printPreferences() {
		final Map<String, Map<String, ?>> preferences = this.readPreferences();
		for (final Map.Entry<String, Map<String, ?>> file : preferences.entrySet()) {
			final Map<String, ?> before = this.mPreferences.containsKey(file.getKey()) ? this.mPreferences.get(file.getKey()) : new HashMap<String, Object>();
			for (final Map.Entry<String, ?> value : new TreeMap<String, Object>(file.getValue()).entrySet()) {
				if (!value.getValue().equals(before.get(value.getKey()))) {
					this.print("pref " + file.getKey() + " " + value.getKey() + " = " + value.getValue());
				}
			}
		}
		this.mPreferences.clear();
		this.mPreferences.putAll(preferences);
	}

	private void printToasts() {
		final List<Toast> toasts = shadowOf(this.mApp).getShownToasts();
		for (; this.mToasts < toasts.size(); this.mToasts++) {
			try {
				final Object shadow = Shadow.extract(toasts.get(this.mToasts));
				final Field text = shadow.getClass().getDeclaredField("text");
				text.setAccessible(true);
				this.print("toast \"" + text.get(shadow) + "\"");
			} catch (final ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The static fields of the app's classes, which a new process of the app starts with. */
	private static Map<Field, Object> bootState(final String pLauncherClassName) {
		final Map<Field, Object> state = new HashMap<Field, Object>();
		try {
			final Class<?> launcher = Class.forName(pLauncherClassName, false, Device.class.getClassLoader());
			// Only classes in the launcher's own folder are scanned, and only their non-final
			// static fields are kept. Final fields, and classes in other packages or subfolders,
			// keep their values across an exit, unlike a new real process.
			final File folder = new File(Device.class.getClassLoader().getResource(pLauncherClassName.replace('.', '/') + ".class").toURI()).getParentFile();
			for (final String file : folder.list()) {
				if (!file.endsWith(".class")) {
					continue;
				}
				final Class<?> type = Class.forName(launcher.getPackage().getName() + "." + file.replaceFirst("\\.class$", ""), false, Device.class.getClassLoader());
				for (final Field field : type.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						state.put(field, field.get(null));
					}
				}
			}
		} catch (final Exception e) {
			throw new IllegalStateException("Cannot read the app's classes", e);
		}
		return state;
	}

	private static void restoreBootState() {
		try {
			for (final Map.Entry<Field, Object> field : sBootState.entrySet()) {
				field.getKey().set(null, field.getValue());
			}
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Thrown where the app calls System.exit during a step. */
	private static final class ExitException extends SecurityException {

		private final int mStatus;

		ExitException(final int pStatus) {
			super("exit " + pStatus);
			this.mStatus = pStatus;
		}
	}

	/** Lets everything through, but turns the app's System.exit during a step into an ExitException. */
	private static final class ExitTrap extends SecurityManager {

		/**
		 * Both checks allow every permission, unlike the default SecurityManager, which checks it
		 * against the access control policy.
		 */
		@Override
		public void checkPermission(final Permission pPermission) {
		}

		@Override
		public void checkPermission(final Permission pPermission, final Object pContext) {
		}

		@Override
		public void checkExit(final int pStatus) {
			// Outside a step, exit is not stopped here and ends the test JVM.
			if (sTrapExits) {
				throw new ExitException(pStatus);
			}
		}
	}
}
