// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Stand-in of AndEngine's PhysicsHandler, which moves its entity by a velocity set on it. The game
 * sets none, so each frame leaves the entity where it is.
 */
public class PhysicsHandler implements IUpdateHandler {

	public PhysicsHandler(final Entity pEntity) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
