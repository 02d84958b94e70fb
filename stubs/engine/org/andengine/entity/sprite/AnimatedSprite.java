// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in of AndEngine's AnimatedSprite: shows one tile of its tiled region and steps through a
 * range of tiles, each for its own duration in milliseconds.
 */
public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/** Every tile of the region in turn, each for the same time, looping. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[((TiledTextureRegion) this.getTextureRegion()).getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, durations.length - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations.clone();
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
		this.mAnimationRunning = true;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		long total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration;
		}
		this.mAnimationProgress += Math.round(pSecondsElapsed * 1000);
		if (this.mAnimationProgress >= total && !this.mLoop) {
			this.stopAnimation(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			return;
		}
		long time = this.mAnimationProgress % total;
		int frame = 0;
		while (time >= this.mFrameDurations[frame]) {
			time -= this.mFrameDurations[frame];
			frame++;
		}
		this.mCurrentTileIndex = this.mFirstTileIndex + frame;
	}
}
