// Stand-in for the mobile ads SDK's AdView (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Banner ad view. It never gets an ad: each load reports no fill to the listener, so the app
 * shows its own fallback banner.
 */
public class AdView extends View
{
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener=listener;
	}

	public void loadAd(AdRequest request) {
		if (listener!=null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}
}
