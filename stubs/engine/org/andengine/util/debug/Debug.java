// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in of AndEngine's Debug: writes to Android's log.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
