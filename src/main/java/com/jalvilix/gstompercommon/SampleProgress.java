package com.jalvilix.gstompercommon;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvilix.android.common.screen.ScreenManager;

/**
 * The progress dialog of the sample editor's loads, saves and exports, and of the pattern copies
 * (as their ScreenManager). The loaders and copies call it from their own threads; the dialog posts
 * its updates to the main thread itself.
 */
@SuppressWarnings("deprecation")
public class SampleProgress implements ScreenManager {
	final Context context;
	ProgressDialog dialog;

	public SampleProgress(Context context) {
		this.context = context;
	}

	/** Shows the dialog with a bar from 0 to max. */
	void show(int max) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCancelable(false);
		dialog.setMax(max);
		dialog.show();
	}

	/** Pass number pass of the work starts: the bar goes back to 0. */
	void begin(int pass) {
		setProgress(0);
	}

	void start(int pass) {
		begin(pass);
	}

	void setProgress(int percent) {
		ProgressDialog d = dialog;
		if (d != null)
			d.setProgress(percent);
	}

	void dismiss() {
		ProgressDialog d = dialog;
		dialog = null;
		if (d != null)
			d.dismiss();
	}

	public void startProgress(int steps) {
		show(steps);
	}

	public void advanceProgress(int steps) {
		ProgressDialog d = dialog;
		if (d != null)
			d.incrementProgressBy(steps);
	}

	public void finishProgress() {
		dismiss();
	}
}
