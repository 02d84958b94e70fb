// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in of AndEngine's MusicFactory: opens the music asset under the base path, so that a
 * missing file fails as on a phone.
 */
public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		return new Music(pMusicManager);
	}
}
