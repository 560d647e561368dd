package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * The next interstitial counts its delay from the close of the fallback one.
 */
class FallbackDialogDismissListener implements DialogInterface.OnDismissListener {
	final GstBaseApplication app;

	FallbackDialogDismissListener(GstBaseApplication app) {
		this.app = app;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		app.restartInterstitialTimer();
	}
}
