// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.handler;

/**
 * Stand-in of AndEngine's update handler: called once a frame with the seconds since the last.
 */
public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
