package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

/**
 * Stand-in of AndEngine's MusicManager.
 */
public class MusicManager extends BaseAudioManager {
}
