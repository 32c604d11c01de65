/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** The engine's view: it draws nothing, keeps the resolution policy's size and hands touches on. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if(mEngine == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
		} else {
			mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
		}
	}

	public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
		setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return mEngine != null && mEngine.onTouch(this, pEvent);
	}
}
