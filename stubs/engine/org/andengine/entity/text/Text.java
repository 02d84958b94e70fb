// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in of AndEngine's Text: keeps at most as many characters as its capacity, and takes its
 * size from the font's size (a character is 0.6 of the size wide).
 */
public class Text extends Entity {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// Longer text is cut to the capacity here; AndEngine throws OutOfCharactersException
		// instead.
		this.mText = pText.length() > this.mCharactersMaximum ? pText.subSequence(0, this.mCharactersMaximum) : pText;
		this.mWidth = this.mText.length() * this.mFont.getSize() * 0.6f;
	}
}
