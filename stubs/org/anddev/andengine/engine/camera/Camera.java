/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

/** The visible part of the scene: its size around its centre, divided by the zoom factor. */
public class Camera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }

	public float getZoomFactor() {
		return 1;
	}

	public float getMinX() { return mCenterX - mWidth / 2 / getZoomFactor(); }
	public float getMaxX() { return mCenterX + mWidth / 2 / getZoomFactor(); }
	public float getMinY() { return mCenterY - mHeight / 2 / getZoomFactor(); }
	public float getMaxY() { return mCenterY + mHeight / 2 / getZoomFactor(); }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	public void onUpdate(final float pSecondsElapsed) {
		if(mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
