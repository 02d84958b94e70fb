package gluten.free.game;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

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
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
	}

	protected static void save(final String key, final int value) {
		saved().edit().putInt(key, value).commit();
	}

	/** Runs the steps and returns what the phone printed. */
	protected String run(final String... steps) {
		final StringBuilder printed = new StringBuilder();
		for (final String step : steps) {
			printed.append(this.device.step(step));
		}
		return printed.toString();
	}

	protected static void assertPrinted(final String printed, final String... lines) {
		for (final String line : lines) {
			assertTrue("expected \"" + line + "\" in:\n" + printed, printed.contains(line));
		}
	}
}
