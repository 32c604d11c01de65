/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	/** Changes this vector in place. */
	public Vector2 sub(final Vector2 pOther) {
		x -= pOther.x;
		y -= pOther.y;
		return this;
	}

	/** Changes this vector in place. */
	public Vector2 mul(final float pScalar) {
		x *= pScalar;
		y *= pScalar;
		return this;
	}

	public float len2() {
		return x * x + y * y;
	}

	public float cross(final Vector2 pOther) {
		return x * pOther.y - y * pOther.x;
	}
}
