// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.texture;

/**
 * Stand-in of AndEngine's texture.
 */
public interface ITexture {

	public void load();

	public void unload();
}
