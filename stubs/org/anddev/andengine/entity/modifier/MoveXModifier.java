/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setPosition(pValue, pEntity.getY());
	}
}
