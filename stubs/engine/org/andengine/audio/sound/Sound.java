// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in of AndEngine's Sound.
 */
public class Sound extends BaseAudioEntity {

	public Sound(final SoundManager pSoundManager) {
	}
}
