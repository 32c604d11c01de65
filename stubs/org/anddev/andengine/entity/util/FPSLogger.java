/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.Debug;

public class FPSLogger implements IUpdateHandler {
	private static final float LOG_INTERVAL = 5;

	private float mSeconds;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSeconds += pSecondsElapsed;
		mFrames++;
		if(mSeconds >= LOG_INTERVAL) {
			Debug.d(String.format("FPS: %.2f", mFrames / mSeconds));
			reset();
		}
	}

	@Override
	public void reset() {
		mSeconds = 0;
		mFrames = 0;
	}
}
