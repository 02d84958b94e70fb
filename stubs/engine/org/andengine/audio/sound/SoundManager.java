// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

/**
 * Stand-in of AndEngine's SoundManager.
 */
public class SoundManager extends BaseAudioManager {
}
