// Stand-in of AndEngine's Box2D extension, handing on to libGDX's Box2D (see README.md).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in of AndEngine's Box2D PhysicsWorld, handing on to libGDX's World: each update steps the
 * world by 1/60 s, then the connectors move their shapes to their bodies.
 */
public class PhysicsWorld implements IUpdateHandler {

	private static final float STEP = 1f / 60;
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 3;

	private final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(pGravity);
	}

	public Vector2 getGravity() {
		return this.mWorld.getGravity();
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	/** The body that a connector joins to the shape, or null. */
	public Body findBodyByShape(final Object pShape) {
		for (final PhysicsConnector connector : this.mPhysicsConnectors) {
			if (connector.getShape() == pShape) {
				return connector.getBody();
			}
		}
		return null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// This stub always steps a fixed 1/60 s, whatever pSecondsElapsed is. AndEngine's
		// PhysicsWorld steps by the elapsed time.
		this.mWorld.step(STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectors)) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}
}
