/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();
	private static final float OVERSHOOT = 1.70158f;

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pTime) {
		// Overshoots the end a little, then settles back on it.
		final float t = pTime - 1;
		return t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
	}
}
