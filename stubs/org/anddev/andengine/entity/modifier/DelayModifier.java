/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {}
}
