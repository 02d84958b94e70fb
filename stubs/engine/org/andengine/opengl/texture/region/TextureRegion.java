// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.texture.region;

/**
 * Stand-in of AndEngine's TextureRegion: an image asset in a texture, as large as the image.
 */
public class TextureRegion implements ITextureRegion {

	private final String mAssetPath;
	protected final float mWidth;
	protected final float mHeight;

	public TextureRegion(final String pAssetPath, final float pWidth, final float pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public String getAssetPath() {
		return this.mAssetPath;
	}
}
