/* Stand-in for AndEngine's Box2D extension, which no registry serves: written from this game's calls; jbox2d does the physics. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

/** Puts a shape's centre on its body's position and its rotation on the body's angle. */
public class PhysicsConnector {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	private final Shape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUdatePosition, final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public void onUpdate() {
		if(mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2,
					position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		}
		if(mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
