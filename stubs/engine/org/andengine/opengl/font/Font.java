package org.andengine.opengl.font;

/**
 * Stand-in of AndEngine's Font: a font asset at a size.
 */
public class Font {

	private final String mAssetPath;
	private final float mSize;

	public Font(final String pAssetPath, final float pSize) {
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	public void load() {
	}
}
