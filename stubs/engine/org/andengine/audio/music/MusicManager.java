// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

/**
 * Stand-in of AndEngine's MusicManager.
 */
public class MusicManager extends BaseAudioManager {
}
