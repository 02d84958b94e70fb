// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.scene.background;

/**
 * Stand-in of AndEngine's Background: a plain colour, which the stand-in engine does not draw.
 */
public class Background {

	/**
	 * The colour is dropped here; AndEngine keeps it.
	 */
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
