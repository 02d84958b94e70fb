// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.handler.timer;

/**
 * Stand-in of AndEngine's timer callback.
 */
public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
