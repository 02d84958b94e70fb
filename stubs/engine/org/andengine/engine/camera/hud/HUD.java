// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in of AndEngine's HUD: a scene fixed to the camera, in camera coordinates.
 */
public class HUD extends Scene {
}
