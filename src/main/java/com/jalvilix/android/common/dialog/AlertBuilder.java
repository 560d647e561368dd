package com.jalvilix.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * The app's dialog builder: an {@link AlertDialog.Builder} that also takes a show listener
 * and a title with an icon; title, message and buttons keep the chain an AlertBuilder.
 */
public class AlertBuilder extends AlertDialog.Builder {
	private DialogInterface.OnShowListener showListener;

	public AlertBuilder(Context context) {
		super(context);
	}

	/** The listener is handed to the dialog when it is created. */
	public AlertBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
		showListener = listener;
		return this;
	}

	/** The same, under the name the synth dialogs use. */
	public AlertBuilder setShowListener(DialogInterface.OnShowListener listener) {
		return setOnShowListener(listener);
	}

	public AlertBuilder setTitleIcon(String title, Drawable icon) {
		setTitle(title);
		setIcon(icon);
		return this;
	}

	@Override
	public AlertBuilder setTitle(CharSequence title) {
		super.setTitle(title);
		return this;
	}

	@Override
	public AlertBuilder setMessage(CharSequence message) {
		super.setMessage(message);
		return this;
	}

	@Override
	public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		super.setPositiveButton(text, listener);
		return this;
	}

	@Override
	public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		super.setNegativeButton(text, listener);
		return this;
	}

	@Override
	public AlertDialog create() {
		AlertDialog dialog = super.create();
		if (showListener != null) dialog.setOnShowListener(showListener);
		return dialog;
	}
}
