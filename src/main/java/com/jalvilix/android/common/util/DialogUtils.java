package com.jalvilix.android.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.util.Callback;

/**
 * Small dialog helpers: notices and confirmations that are asked until the user accepts them
 * once (the answer is kept as false under a preference key that defaults to true).
 */
public class DialogUtils {
	/** Button listener that only closes the dialog. */
	public static final DialogInterface.OnClickListener dismissListener = new DismissListener();
	/** The same listener, under the name the synth dialogs use for their Cancel buttons. */
	public static final DialogInterface.OnClickListener cancelListener = dismissListener;

	/** A notice with OK, shown while prefKey is true; OK stores false. */
	public static void showConfirm(Context context, String title, String message, String prefKey) {
		if (isAsked(context, prefKey)) show(context, title, message, prefKey, null, null, true);
	}

	public static void showConfirm(Context context, String title, String message, String prefKey, Callback onOk) {
		showConfirm(context, title, message, prefKey, onOk, true);
	}

	public static void showConfirm(Context context, String title, String message, String prefKey, Callback onOk, boolean cancelable) {
		if (isAsked(context, prefKey)) show(context, title, message, prefKey, onOk, null, cancelable);
		else if (onOk != null) onOk.invoke();
	}

	/** Asks to confirm: OK stores false under prefKey and calls onOk, Cancel (or back) calls onCancel. */
	public static void showConfirm(Context context, String title, String message, String prefKey, Callback onOk, Callback onCancel) {
		show(context, title, message, prefKey, onOk, onCancel, false);
	}

	/** The confirmation with a Cancel callback, under its other name. */
	public static void showConfirmWithCancel(Context context, String title, String message, String prefKey, Callback onOk, Callback onCancel) {
		showConfirm(context, title, message, prefKey, onOk, onCancel);
	}

	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	static boolean isAsked(Context context, String prefKey) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefKey, true);
	}

	static void show(Context context, String title, String message, String prefKey, Callback onOk, Callback onCancel, boolean cancelable) {
		AlertBuilder builder = new AlertBuilder(context);
		builder.setTitle(title).setMessage(message).setCancelable(cancelable || onCancel != null)
				.setPositiveButton(android.R.string.ok, new AnswerListener(context, prefKey, onOk));
		if (onOk != null || onCancel != null) {
			AnswerListener cancel = new AnswerListener(null, null, onCancel);
			builder.setNegativeButton(android.R.string.cancel, cancel).setOnCancelListener(cancel);
		}
		builder.show();
	}

	static class DismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/** Stores the answer (when a key is given) and runs the callback (when given). */
	static class AnswerListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
		final Context context;
		final String prefKey;
		final Callback callback;

		AnswerListener(Context context, String prefKey, Callback callback) {
			this.context = context;
			this.prefKey = prefKey;
			this.callback = callback;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (prefKey != null) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				editor.putBoolean(prefKey, false).apply();
			}
			if (callback != null) callback.invoke();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
