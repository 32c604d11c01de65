/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates. */
public class TouchEvent {
	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
	public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }
	public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }
}
