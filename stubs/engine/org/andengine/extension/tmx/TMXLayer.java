// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Stand-in of AndEngine's TMX layer: an entity as wide and tall as its tiles.
 */
public class TMXLayer extends Entity {

	private final String mName;

	public TMXLayer(final String pName, final TMXTile[][] pTiles, final int pTileWidth, final int pTileHeight) {
		// The tiles only size the layer here. AndEngine's layer keeps and draws them.
		super(0, 0, pTiles[0].length * pTileWidth, pTiles.length * pTileHeight);
		this.mName = pName;
	}

	public String getName() {
		return this.mName;
	}
}
