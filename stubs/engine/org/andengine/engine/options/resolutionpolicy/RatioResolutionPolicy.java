// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in of AndEngine's policy that keeps the camera's ratio.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {

	/**
	 * Both sizes are ignored here; AndEngine sizes the view by their ratio.
	 */
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
