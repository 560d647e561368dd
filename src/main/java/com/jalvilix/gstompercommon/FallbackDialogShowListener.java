/*
 * Show handler for the fallback interstitial: once the dialog is on screen, its window is
 * stretched to match the parent in both directions.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

/**
 * Lets the fallback interstitial fill the screen once shown.
 */
class FallbackDialogShowListener implements DialogInterface.OnShowListener {
	final GstBaseApplication app;
	final Dialog dialog;

	FallbackDialogShowListener(GstBaseApplication app, Dialog dialog) {
		this.app = app;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface d) {
		// Uses the stored Dialog rather than the callback's argument, because only Dialog, not
		// DialogInterface, offers getWindow.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
