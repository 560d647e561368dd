package com.jalvilix.gstompercommon;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the first load of the banner ad.
 */
class BannerAdListener extends AdListener {
	final GstBaseApplication app;

	BannerAdListener(GstBaseApplication app) {
		this.app = app;
	}

	@Override
	public void onAdLoaded() {
		app.onBannerLoaded();
	}
}
