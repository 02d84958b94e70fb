// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.scene.menu;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in of AndEngine's MenuScene; the game only declares fields of this type.
 */
public class MenuScene extends Scene {
}
