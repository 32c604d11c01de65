/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Repeats its modifier forever. */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float remaining = pSecondsElapsed;
		while(remaining > 0) {
			final float used = mEntityModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if(mEntityModifier.isFinished()) {
				mEntityModifier.reset();
			}
			if(used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mEntityModifier.reset();
	}
}
