// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in of AndEngine's policy that fills the screen.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
