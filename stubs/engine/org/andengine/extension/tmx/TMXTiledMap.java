// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Stand-in of AndEngine's TMX map: its size in tiles and its layers.
 */
public class TMXTiledMap {

	private final int mTileColumns;
	private final int mTileRows;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public TMXTiledMap(final int pTileColumns, final int pTileRows) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}
}
