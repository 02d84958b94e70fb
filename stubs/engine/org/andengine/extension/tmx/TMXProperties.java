// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Stand-in of AndEngine's TMX property list.
 */
public class TMXProperties<T extends TMXTileProperty> extends ArrayList<T> {

	public boolean containsTMXProperty(final String pName, final String pValue) {
		for (final T property : this) {
			if (property.getName().equals(pName) && property.getValue().equals(pValue)) {
				return true;
			}
		}
		return false;
	}
}
