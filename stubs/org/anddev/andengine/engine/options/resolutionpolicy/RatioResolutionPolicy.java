/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/** The largest size of the given ratio that fits the space offered. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		int width = MeasureSpec.getSize(pWidthMeasureSpec);
		int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if(width < height * mRatio) {
			height = Math.round(width / mRatio);
		} else {
			width = Math.round(height * mRatio);
		}
		pRenderSurfaceView.setMeasuredDimensionProxy(width, height);
	}
}
