// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.input.sensor.acceleration;

/**
 * Stand-in of AndEngine's AccelerationData: one accelerometer reading.
 */
public class AccelerationData {

	private final float[] mValues;

	public AccelerationData(final float[] pValues) {
		this.mValues = pValues.clone();
	}

	/**
	 * This returns the raw axis. AndEngine swaps axes by display rotation.
	 */
	public float getY() {
		return this.mValues[1];
	}
}
