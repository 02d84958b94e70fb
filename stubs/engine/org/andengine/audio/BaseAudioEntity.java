// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio;

/**
 * Stand-in of AndEngine's sounds and music: playing or not. The stand-in phone has no speaker,
 * so nothing is heard.
 */
public class BaseAudioEntity {

	private boolean mPlaying;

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
