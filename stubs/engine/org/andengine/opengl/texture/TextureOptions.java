// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.texture;

/**
 * Stand-in of AndEngine's texture filtering options. The stand-in engine draws nothing, so they
 * are names only.
 */
public class TextureOptions {

	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
