package com.jalvilix.gstompercommon;

import com.jalvilix.core.timer.Task;

/**
 * After the countdown an interstitial may be shown again; the next ad is loaded.
 */
class InterstitialTimerCallback implements Task {
	final GstBaseApplication app;

	InterstitialTimerCallback(GstBaseApplication app) {
		this.app = app;
	}

	@Override
	public void execute() {
		app.interstitialReady = true;
		app.loadInterstitial();
	}
}
