package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in of AndEngine's Music: a sound that may loop.
 */
public class Music extends BaseAudioEntity {

	private boolean mLooping;

	public Music(final MusicManager pMusicManager, final String pAssetPath) {
		super(pMusicManager, pAssetPath);
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
