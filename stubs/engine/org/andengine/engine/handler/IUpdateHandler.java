package org.andengine.engine.handler;

/**
 * Stand-in of AndEngine's update handler: called once a frame with the seconds since the last.
 */
public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
