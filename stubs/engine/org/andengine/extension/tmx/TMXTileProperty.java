// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

/**
 * Stand-in of AndEngine's TMX tile property: a name and a value from the map's tileset.
 */
public class TMXTileProperty {

	private final String mName;
	private final String mValue;

	public TMXTileProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
