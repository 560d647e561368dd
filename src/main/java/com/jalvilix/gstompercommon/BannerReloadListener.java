package com.jalvilix.gstompercommon;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a banner load retried after the banner was hidden.
 */
class BannerReloadListener extends AdListener {
	final GstBaseApplication app;

	BannerReloadListener(GstBaseApplication app) {
		this.app = app;
	}

	@Override
	public void onAdLoaded() {
		app.onBannerLoaded();
	}
}
