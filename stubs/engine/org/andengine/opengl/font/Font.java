// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.font;

/**
 * Stand-in of AndEngine's Font: a font at a size.
 */
public class Font {

	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	/**
	 * This loads nothing, unlike AndEngine's Font, which loads its texture.
	 */
	public void load() {
	}
}
