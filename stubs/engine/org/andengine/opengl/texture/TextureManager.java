// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.texture;

/**
 * Stand-in of AndEngine's TextureManager. The stand-in engine has no graphics memory, so it
 * holds nothing.
 */
public class TextureManager {
}
