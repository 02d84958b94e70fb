// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.input.sensor.acceleration;

/**
 * Stand-in of AndEngine's accelerometer listener.
 */
public interface IAccelerationListener {

	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	public void onAccelerationChanged(AccelerationData pAccelerationData);
}
