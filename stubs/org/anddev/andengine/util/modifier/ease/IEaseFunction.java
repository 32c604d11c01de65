/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps the share of time passed, 0..1, to the share of the way done. */
	public float getPercentage(float pTime);
}
