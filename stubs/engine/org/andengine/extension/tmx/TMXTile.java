package org.andengine.extension.tmx;

/**
 * Stand-in of AndEngine's TMX tile: the tileset's global tile id at a column and row of a layer.
 */
public class TMXTile {

	private final int mGlobalTileID;
	private final int mTileColumn;
	private final int mTileRow;

	public TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow) {
		this.mGlobalTileID = pGlobalTileID;
		this.mTileColumn = pTileColumn;
		this.mTileRow = pTileRow;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}

	public int getTileColumn() {
		return this.mTileColumn;
	}

	public int getTileRow() {
		return this.mTileRow;
	}
}
