// Stand-in of AndEngine's TMX extension (see README.md).
package org.andengine.extension.tmx.util.exception;

/**
 * Stand-in of AndEngine's TMX load failure.
 */
public class TMXLoadException extends Exception {

	public TMXLoadException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
