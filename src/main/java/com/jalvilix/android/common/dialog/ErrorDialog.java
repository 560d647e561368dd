package com.jalvilix.android.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalvilix.android.common.util.AppInfo;

/**
 * Shows an error that stops the app: the exception's message under a title, and the app's support
 * address, with one OK button that is the only way out.
 */
public class ErrorDialog {
	public static void show(Activity activity, String title, RuntimeException error, DialogInterface.OnClickListener onOk) {
		show(activity, title, error, onOk, false);
	}

	/** With withCause the message of the exception's cause is added on its own line. */
	public static void show(Activity activity, String title, RuntimeException error, DialogInterface.OnClickListener onOk, boolean withCause) {
		String message = String.valueOf(error.getMessage());
		if (withCause && error.getCause() != null) message += "\n" + error.getCause().getMessage();
		if (AppInfo.email.length() > 0) message += "\n\n" + AppInfo.email;
		new AlertBuilder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, onOk).show();
	}
}
