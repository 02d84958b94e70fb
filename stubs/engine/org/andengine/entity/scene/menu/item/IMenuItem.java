package org.andengine.entity.scene.menu.item;

/**
 * Stand-in of AndEngine's menu item; the game only declares a field of this type.
 */
public interface IMenuItem {
}
