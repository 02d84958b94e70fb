// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in of AndEngine's Line from (x1,y1) to (x2,y2); its position is the first point.
 */
public class Line extends Entity {

	private final float mX2;
	private final float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, Math.abs(pX2 - pX1), Math.abs(pY2 - pY1));
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}
}
