package org.andengine.input.sensor.acceleration;

/**
 * Stand-in of AndEngine's AccelerationData: one accelerometer reading.
 */
public class AccelerationData {

	private final float[] mValues;
	private final int mAccuracy;

	public AccelerationData(final int pAccuracy, final float[] pValues) {
		this.mAccuracy = pAccuracy;
		this.mValues = pValues.clone();
	}

	public int getAccuracy() {
		return this.mAccuracy;
	}

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}

	public float getZ() {
		return this.mValues[2];
	}
}
