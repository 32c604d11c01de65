/* Stand-in for AndEngine's Box2D extension, which no registry serves: written from this game's calls; jbox2d does the physics. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps of a fixed length, as many as the time passed holds; the rest waits for the next update. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	protected void step(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while(mSecondsElapsedAccumulator >= mStepLength) {
			super.step(mStepLength);
			mSecondsElapsedAccumulator -= mStepLength;
		}
	}
}
