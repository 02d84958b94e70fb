// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Stand-in of AndEngine's entity (GLES2 branch: x and y are the top-left corner, y grows
 * downward). It keeps position, size, scale about a centre, rotation, colour, alpha, visibility,
 * tag, children and update handlers, and draws nothing.
 */
public class Entity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private Float mScaleCenterX;
	private Float mScaleCenterY;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mDisposed;
	private int mTag;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	/** The point that scaling keeps in place, in the entity's own coordinates; the middle unless set. */
	public float getScaleCenterX() {
		return this.mScaleCenterX == null ? this.mWidth * 0.5f : this.mScaleCenterX;
	}

	public float getScaleCenterY() {
		return this.mScaleCenterY == null ? this.mHeight * 0.5f : this.mScaleCenterY;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	/** Left edge of the scaled bounds. */
	public float getBoundsX() {
		return this.mX + this.getScaleCenterX() * (1 - this.mScaleX);
	}

	/** Top edge of the scaled bounds. */
	public float getBoundsY() {
		return this.mY + this.getScaleCenterY() * (1 - this.mScaleY);
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/**
	 * Ignored here; AndEngine stores both blend functions and draws with them.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getTag() {
		return this.mTag;
	}

	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		// An entity that already has a parent is moved here; AndEngine throws
		// IllegalStateException instead.
		pEntity.detachSelf();
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (this.mParent == null) {
			return false;
		}
		this.mParent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.detachSelf();
		}
	}

	public boolean isDisposed() {
		return this.mDisposed;
	}

	public void dispose() {
		this.mDisposed = true;
	}

	/** Back to the state of a new entity: visible, unscaled, unrotated, white, opaque. */
	public void reset() {
		this.mVisible = true;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRotation = 0;
		this.setColor(1, 1, 1);
		this.mAlpha = 1;
		for (final Entity child : this.mChildren) {
			child.reset();
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/** The stand-in has no entity modifiers, so there are none to clear. */
	public void clearEntityModifiers() {
	}

	/** One frame: the update handlers, then the children. */
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Called before drawing; the stand-in draws nothing, so nothing calls it. */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** Whether the point lies inside the scaled bounds. */
	public boolean contains(final float pX, final float pY) {
		// Ignores rotation and parents, unlike AndEngine, which tests against the transformed
		// shape.
		return pX >= this.getBoundsX() && pX <= this.getBoundsX() + this.getWidthScaled()
				&& pY >= this.getBoundsY() && pY <= this.getBoundsY() + this.getHeightScaled();
	}

	/** Whether the scaled bounds of the two entities overlap. */
	public boolean collidesWith(final Entity pOther) {
		// Axis-aligned only, so rotation is ignored, unlike AndEngine's shape collision check.
		return this.getBoundsX() < pOther.getBoundsX() + pOther.getWidthScaled()
				&& pOther.getBoundsX() < this.getBoundsX() + this.getWidthScaled()
				&& this.getBoundsY() < pOther.getBoundsY() + pOther.getHeightScaled()
				&& pOther.getBoundsY() < this.getBoundsY() + this.getHeightScaled();
	}

	/** A touch on an entity registered as a touch area; true when it takes the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
