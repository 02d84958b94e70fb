// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in of AndEngine's FontFactory: opens the font asset under the base path, so that a
 * missing font fails as on a phone.
 */
public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			// Texture, anti-alias and colour are ignored. AndEngine renders glyphs with them.
			return new Font(pSize);
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
	}
}
