package com.jalvilix.gstompercommon;

import com.google.android.gms.ads.AdListener;
import com.jalvilix.audio.panel.MixerPanel;

/**
 * Listens to the interstitial shown for a placement while the mixer panel may be running.
 */
class InterstitialAdListener extends AdListener {
	final GstBaseApplication app;
	final MixerPanel panel;
	final String placement;

	InterstitialAdListener(GstBaseApplication app, MixerPanel panel, String placement) {
		this.app = app;
		this.panel = panel;
		this.placement = placement;
	}

	/** A failed reload waits for the next countdown. */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		app.restartInterstitialTimer();
	}
}
