// Stand-in of AndEngine's Box2D extension, handing on to libGDX's Box2D (see README.md).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;

/**
 * Stand-in of AndEngine's PhysicsFactory: fixture definitions, and bodies sized and placed from
 * their shapes, 32 pixels to a metre.
 */
public class PhysicsFactory {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false, (short) 1, (short) -1, (short) 0);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A box as large as the shape's scaled bounds, centred on their middle. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + getCenterOffsetX(pShape)) / PIXEL_TO_METER_RATIO_DEFAULT,
				(pShape.getY() + getCenterOffsetY(pShape)) / PIXEL_TO_METER_RATIO_DEFAULT);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, bodyDef, box, pFixtureDef);
	}

	/** A static edge from the line's first point to its second. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		final EdgeShape edge = new EdgeShape();
		edge.set(pLine.getX() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY() / PIXEL_TO_METER_RATIO_DEFAULT,
				pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, bodyDef, edge, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyDef pBodyDef, final Shape pShape, final FixtureDef pFixtureDef) {
		final Body body = pPhysicsWorld.createBody(pBodyDef);
		final Shape previousShape = pFixtureDef.shape;
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = previousShape;
		pShape.dispose();
		return body;
	}

	/** From the shape's position to the middle of its scaled bounds. */
	static float getCenterOffsetX(final Entity pShape) {
		return pShape.getBoundsX() - pShape.getX() + pShape.getWidthScaled() * 0.5f;
	}

	static float getCenterOffsetY(final Entity pShape) {
		return pShape.getBoundsY() - pShape.getY() + pShape.getHeightScaled() * 0.5f;
	}
}
