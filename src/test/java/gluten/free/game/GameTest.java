package gluten.free.game;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Field;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/**
 * Drives the game on the stand-in phone; the game keeps its saved state in MainActivity's
 * preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected final Device device = new Device();

	protected static SharedPreferences saved() {
		// getPreferences in MainActivity stores under the class name "MainActivity", so these are
		// the values the game reads at launch.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
	}

	protected static void save(final String key, final int value) {
		// commit stores the value synchronously, so the next step reads it.
		saved().edit().putInt(key, value).commit();
	}

	/** Runs the steps and returns what the phone printed. */
	protected String run(final String... steps) {
		final StringBuilder printed = new StringBuilder();
		for (final String step : steps) {
			// Each step's output is appended in step order.
			printed.append(this.device.step(step));
		}
		return printed.toString();
	}

	protected static void assertPrinted(final String printed, final String... lines) {
		for (final String line : lines) {
			assertTrue("expected \"" + line + "\" in:\n" + printed, printed.contains(line));
		}
	}

	protected Engine engine() {
		return ((SimpleBaseGameActivity) this.device.activity()).getEngine();
	}

	/** The first sprite of the scene or HUD that shows the image asset. */
	protected Sprite sprite(final String asset) {
		// The scene is searched before the HUD, children in index order; the first match wins and
		// nested children are not searched.
		for (final Entity parent : new Entity[] { this.engine().getScene(), this.engine().getCamera().getHUD() }) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				if (parent.getChildByIndex(i) instanceof Sprite && ((Sprite) parent.getChildByIndex(i)).getTextureRegion().getAssetPath().equals(asset)) {
					return (Sprite) parent.getChildByIndex(i);
				}
			}
		}
		throw new AssertionError("no sprite shows " + asset);
	}

	/** A field of the current Activity. */
	@SuppressWarnings("unchecked")
	protected <T> T field(final String name) throws ReflectiveOperationException {
		// Only fields declared on the activity's own class are found, not inherited ones.
		final Field field = this.device.activity().getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(this.device.activity());
	}

	/** The body that the current level's physics world joins to the entity. */
	protected Body body(final Entity entity) throws ReflectiveOperationException {
		// Requires the current activity to have an mPhysicsWorld field.
		return this.<PhysicsWorld>field("mPhysicsWorld").findBodyByShape(entity);
	}
}
