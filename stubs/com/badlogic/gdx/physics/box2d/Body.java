/* Stand-in for the Box2D classes bundled with AndEngine's physics extension, written from this game's calls; jbox2d does the physics. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/** Wraps a jbox2d body, which keeps this wrapper as its user data. */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() { return mBody; }

	public void setLinearDamping(final float pDamping) { mBody.setLinearDamping(pDamping); }
	public void setAngularDamping(final float pDamping) { mBody.setAngularDamping(pDamping); }
	public void setLinearVelocity(final Vector2 pVelocity) { mBody.setLinearVelocity(new Vec2(pVelocity.x, pVelocity.y)); }
	public void setAngularVelocity(final float pVelocity) { mBody.setAngularVelocity(pVelocity); }
	public boolean isAwake() { return mBody.isAwake(); }
	public float getAngle() { return mBody.getAngle(); }

	public Vector2 getLinearVelocity() {
		final Vec2 velocity = mBody.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	/**
	 * This returns a new Vector2 on each call, while libgdx's Box2D Body reuses one instance, so
	 * here a caller may keep the result.
	 */
	public Vector2 getPosition() {
		final Vec2 position = mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
	}

	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyAngularImpulse(final float pImpulse) {
		mBody.applyAngularImpulse(pImpulse);
	}
}
