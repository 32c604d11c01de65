/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		// Time left over when one modifier ends goes on to the next.
		float remaining = pSecondsElapsed;
		while(mCurrentIndex < mEntityModifiers.length) {
			final EntityModifier current = mEntityModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if(!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mEntityModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for(final EntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
