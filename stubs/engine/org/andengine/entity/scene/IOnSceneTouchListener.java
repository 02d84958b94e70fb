// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in of AndEngine's scene touch listener: gets the touches that no touch area took.
 */
public interface IOnSceneTouchListener {

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
