// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.scene.menu.item;

/**
 * Stand-in of AndEngine's menu item; the game only declares a field of this type.
 */
public interface IMenuItem {
}
