// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in of AndEngine's resolution policies. The stand-in engine draws nothing and its view
 * always fills its place, so they are names only.
 */
public interface IResolutionPolicy {
}
