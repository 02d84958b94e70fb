// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in of AndEngine's Music: a sound that may loop; the stand-in phone plays nothing, so
 * looping changes nothing.
 */
public class Music extends BaseAudioEntity {

	public Music(final MusicManager pMusicManager) {
	}

	public void setLooping(final boolean pLooping) {
	}
}
