// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

/**
 * Stand-in of AndEngine's TMX tile: the tileset's global tile id in a cell of a layer.
 */
public class TMXTile {

	private final int mGlobalTileID;

	public TMXTile(final int pGlobalTileID) {
		this.mGlobalTileID = pGlobalTileID;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}
}
