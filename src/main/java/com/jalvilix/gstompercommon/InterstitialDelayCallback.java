package com.jalvilix.gstompercommon;

import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.core.timer.Task;

/**
 * Ends the pause requested for the mixer panel while the interstitial comes up.
 */
class InterstitialDelayCallback implements Task {
	final GstBaseApplication app;
	final MixerPanel panel;

	InterstitialDelayCallback(GstBaseApplication app, MixerPanel panel) {
		this.app = app;
		this.panel = panel;
	}

	@Override
	public void execute() {
		ErrorReporter.pauseRequested = false;
		app.interstitialDelayTimer = null;
	}
}
