// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.options;

/**
 * Stand-in of AndEngine's wake lock options. The stand-in phone never sleeps, so they are names
 * only.
 */
public enum WakeLockOptions {
	/**
	 * AndEngine also has other wake lock levels.
	 */
	SCREEN_ON
}
