package org.andengine.engine.handler.timer;

/**
 * Stand-in of AndEngine's timer callback.
 */
public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
