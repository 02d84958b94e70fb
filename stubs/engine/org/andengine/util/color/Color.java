// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.util.color;

/**
 * Stand-in of AndEngine's Color: the packed white that the game passes to its fonts.
 */
public class Color {

	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
}
