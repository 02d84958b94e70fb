// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * Stand-in of AndEngine's ParallaxBackground: layers that repeat sideways, each shifted by the
 * parallax value times its own factor.
 */
public class ParallaxBackground extends Background {

	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public float getParallaxValue() {
		return this.mParallaxValue;
	}

	public void setParallaxValue(final float pParallaxValue) {
		this.mParallaxValue = pParallaxValue;
	}

	public ArrayList<ParallaxEntity> getParallaxEntities() {
		return this.mParallaxEntities;
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {

		private final float mParallaxFactor;
		private final Entity mShape;

		public ParallaxEntity(final float pParallaxFactor, final Entity pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}

		public Entity getShape() {
			return this.mShape;
		}

		/** Where the first copy of the layer starts, between minus its width and 0. */
		public float getOffsetX(final float pParallaxValue) {
			final float width = this.mShape.getWidthScaled();
			final float offset = (pParallaxValue * this.mParallaxFactor) % width;
			return offset > 0 ? offset - width : offset;
		}
	}
}
