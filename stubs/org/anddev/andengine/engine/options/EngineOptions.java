/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/** Full screen and orientation come from the activity's manifest entry here. */
public class EngineOptions {
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private boolean mNeedsSound;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
	public Camera getCamera() { return mCamera; }
	public boolean needsSound() { return mNeedsSound; }

	public void setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
	}

	public enum ScreenOrientation {
		PORTRAIT
	}
}
