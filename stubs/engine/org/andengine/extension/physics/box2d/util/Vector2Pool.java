// Stand-in of AndEngine's Box2D extension, handing on to libGDX's Box2D (see README.md).
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/**
 * Stand-in of AndEngine's Vector2Pool: hands out recycled vectors before making new ones.
 */
public class Vector2Pool {

	private static final ArrayDeque<Vector2> sPool = new ArrayDeque<Vector2>();

	public static Vector2 obtain() {
		final Vector2 vector = sPool.poll();
		return vector == null ? new Vector2() : vector;
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		sPool.push(pVector2);
	}
}
