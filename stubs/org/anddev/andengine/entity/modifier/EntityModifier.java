/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class EntityModifier {
	/** Returns the seconds it used of those given; fewer once it is finished. */
	public abstract float onUpdate(float pSecondsElapsed, Entity pEntity);

	public abstract boolean isFinished();

	public abstract void reset();
}
