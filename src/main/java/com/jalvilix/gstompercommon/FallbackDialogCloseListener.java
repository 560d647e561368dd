/*
 * Click handler for the fallback interstitial's close button: it dismisses the dialog it was built
 * with, so any dismiss listener set on that dialog runs.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of the fallback interstitial.
 */
class FallbackDialogCloseListener implements View.OnClickListener {
	final GstBaseApplication app;
	final Dialog dialog;

	FallbackDialogCloseListener(GstBaseApplication app, Dialog dialog) {
		this.app = app;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
