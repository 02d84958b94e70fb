package org.andengine.input.sensor.acceleration;

/**
 * Stand-in of AndEngine's accelerometer listener.
 */
public interface IAccelerationListener {

	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	public void onAccelerationChanged(AccelerationData pAccelerationData);
}
