/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ParallelEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final EntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		for(final EntityModifier modifier : mEntityModifiers) {
			if(!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for(final EntityModifier modifier : mEntityModifiers) {
			if(!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for(final EntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
