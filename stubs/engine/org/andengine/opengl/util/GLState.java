// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.util;

/**
 * Stand-in of AndEngine's GL state. The stand-in engine draws nothing, so it holds no state.
 */
public class GLState {

	/**
	 * This does nothing. AndEngine's GLState enables GL dithering.
	 */
	public void enableDither() {
	}
}
