package org.andengine.audio;

/**
 * Stand-in of AndEngine's sounds and music: an audio asset that is playing or not. The stand-in
 * phone has no speaker, so nothing is heard.
 */
public class BaseAudioEntity {

	private final BaseAudioManager mAudioManager;
	private final String mAssetPath;
	private boolean mPlaying;

	public BaseAudioEntity(final BaseAudioManager pAudioManager, final String pAssetPath) {
		this.mAudioManager = pAudioManager;
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}
}
