// Stand-in for the mobile ads SDK's AdListener (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load. Loads in this stand-in always fail with no fill.
 */
public abstract class AdListener
{
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
