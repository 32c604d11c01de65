/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Sets a value eased from one end to the other over its duration, then rests at the end value. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		float percentage = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		if(mEaseFunction != null && percentage < 1) {
			percentage = mEaseFunction.getPercentage(percentage);
		}
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * percentage);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
