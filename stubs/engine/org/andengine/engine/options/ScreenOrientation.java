// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.options;

/**
 * Stand-in of AndEngine's screen orientations; the manifest fixes the game to landscape.
 */
public enum ScreenOrientation {
	/**
	 * AndEngine also has sensor and portrait orientations.
	 */
	LANDSCAPE_FIXED
}
