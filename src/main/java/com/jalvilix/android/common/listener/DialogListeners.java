package com.jalvilix.android.common.listener;

import android.content.DialogInterface;

import com.jalvilix.android.common.util.DialogUtils;

/**
 * The shared dialog button listeners, under the name the automation dialogs use.
 */
public class DialogListeners {
	/** Just closes the dialog (see DialogUtils.dismissListener). */
	public static final DialogInterface.OnClickListener dismissListener = DialogUtils.dismissListener;
}
