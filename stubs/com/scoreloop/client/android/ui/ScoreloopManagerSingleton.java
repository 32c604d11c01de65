/* Stand-in for the Scoreloop score service, which no registry serves: written from this game's calls, reaches no network. */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Takes each submitted score as accepted, answering later on the main looper as a reply would. */
public class ScoreloopManagerSingleton {
	private static final String TAG = "Scoreloop";
	private static final int STATUS_SUBMITTED = 0;

	private static ScoreloopManagerSingleton sInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnScoreSubmitObserver mOnScoreSubmitObserver;

	public static void init(final Context pContext) {
		sInstance = new ScoreloopManagerSingleton();
	}

	public static ScoreloopManagerSingleton get() {
		if(sInstance == null) {
			throw new IllegalStateException("ScoreloopManagerSingleton is not initialised");
		}
		return sInstance;
	}

	public static void destroy() {
		sInstance = null;
	}

	public void setOnScoreSubmitObserver(final OnScoreSubmitObserver pObserver) {
		mOnScoreSubmitObserver = pObserver;
	}

	public void onGamePlayEnded(final Double pScore, final Integer pMode) {
		Log.i(TAG, "Score submitted: " + pScore);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(mOnScoreSubmitObserver != null) {
					mOnScoreSubmitObserver.onScoreSubmit(STATUS_SUBMITTED, null);
				}
			}
		});
	}
}
