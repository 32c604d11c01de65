/* Stand-in for the AdMob banner SDK, which no registry serves: written from this game's calls, reaches no network. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner's place in the layout: it logs each request and shows nothing. */
public class AdView extends View implements Ad {
	private static final String TAG = "AdView";

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/** No ad ever comes or fails here, so the listener is never called. */
	public void setAdListener(final AdListener pAdListener) {}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i(TAG, "Ad requested");
	}
}
