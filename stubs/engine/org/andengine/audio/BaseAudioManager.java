// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio;

/**
 * Stand-in of AndEngine's audio managers: they keep a master volume from 0 to 1.
 */
public class BaseAudioManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		// Only stored; AndEngine also applies it to every sound or music.
		this.mMasterVolume = pMasterVolume;
	}
}
