/* Stand-in for the AdMob banner SDK, which no registry serves: written from this game's calls, reaches no network. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
