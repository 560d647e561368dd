package com.jalvilix.android.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Shows an error that stops the app: the exception's message under a title, with one OK button
 * that is the only way out.
 */
public class ErrorDialog {
	public static void show(Activity activity, String title, RuntimeException error, DialogInterface.OnClickListener onOk) {
		show(activity, title, error, onOk, false);
	}

	/** With withCause the message of the exception's cause is added on its own line. */
	public static void show(Activity activity, String title, RuntimeException error, DialogInterface.OnClickListener onOk, boolean withCause) {
		String message = String.valueOf(error.getMessage());
		if (withCause && error.getCause() != null) message += "\n" + error.getCause().getMessage();
		new AlertBuilder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, onOk).show();
	}
}
