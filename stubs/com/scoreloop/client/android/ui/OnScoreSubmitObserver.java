/* Stand-in for the Scoreloop score service, which no registry serves: written from this game's calls, reaches no network. */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	/** A null error means the score went through. */
	public void onScoreSubmit(int pStatus, Exception pError);
}
