package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The upgrade button (or icon) of the fallback interstitial opens the promoted app's store page.
 */
class FallbackInterstitialClickListener implements View.OnClickListener {
	final GstBaseApplication app;
	final InterstitialInfo info;
	final String placement;

	FallbackInterstitialClickListener(GstBaseApplication app, InterstitialInfo info, String placement) {
		this.app = app;
		this.info = info;
		this.placement = placement;
	}

	@Override
	public void onClick(View v) {
		app.openStorePage(info.targetPackage, placement);
	}
}
