package org.andengine.opengl.texture;

/**
 * Stand-in of AndEngine's TextureManager. The stand-in engine has no graphics memory, so it
 * holds nothing.
 */
public class TextureManager {
}
