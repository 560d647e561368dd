// Stand-in for the mobile ads SDK's InterstitialAd (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. It never gets an ad: each load reports no fill to the listener and isLoaded
 * stays false, so the app shows its own fallback dialog.
 */
public class InterstitialAd
{
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener=listener;
	}

	public void loadAd(AdRequest request) {
		if (listener!=null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing, as no ad is ever loaded. */
	public void show() {
	}
}
