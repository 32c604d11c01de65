/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.engine.camera;

/** Moves and zooms towards its targets no faster than its limits allow. */
public class SmoothCamera extends Camera {
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mZoomFactor = 1;
	private float mTargetZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		mTargetZoomFactor = pZoomFactor;
	}

	public void setMaxZoomFactorChange(final float pMaxZoomFactorChange) {
		mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		super.setCenter(approach(getCenterX(), mTargetCenterX, mMaxVelocityX * pSecondsElapsed),
				approach(getCenterY(), mTargetCenterY, mMaxVelocityY * pSecondsElapsed));
		mZoomFactor = approach(mZoomFactor, mTargetZoomFactor, mMaxZoomFactorChange * pSecondsElapsed);
	}

	private static float approach(final float pValue, final float pTarget, final float pMaxStep) {
		final float step = Math.min(Math.abs(pTarget - pValue), pMaxStep);
		return pValue + Math.signum(pTarget - pValue) * step;
	}
}
