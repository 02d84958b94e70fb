// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in of AndEngine's SoundFactory: opens the sound asset under the base path, so that a
 * missing sound fails as on a phone.
 */
public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		return new Sound(pSoundManager);
	}
}
