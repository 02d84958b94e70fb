// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.texture.region;

/**
 * Stand-in of AndEngine's texture region: a part of a texture, here named by its image asset.
 */
public interface ITextureRegion {

	public float getWidth();

	public float getHeight();

	public String getAssetPath();
}
