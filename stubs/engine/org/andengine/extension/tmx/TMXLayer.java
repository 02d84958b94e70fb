package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Stand-in of AndEngine's TMX layer: an entity as wide and tall as its tiles, holding them.
 */
public class TMXLayer extends Entity {

	private final String mName;
	private final TMXTile[][] mTiles;

	public TMXLayer(final String pName, final TMXTile[][] pTiles, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTiles[0].length * pTileWidth, pTiles.length * pTileHeight);
		this.mName = pName;
		this.mTiles = pTiles;
	}

	public String getName() {
		return this.mName;
	}

	/** The tile at the column and row, or null where the layer is empty. */
	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return this.mTiles[pTileRow][pTileColumn];
	}
}
