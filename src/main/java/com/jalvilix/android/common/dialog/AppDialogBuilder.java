package com.jalvilix.android.common.dialog;

import android.content.Context;

/**
 * The app's dialog builder under the name the tempo screen uses (see AlertBuilder).
 */
public class AppDialogBuilder extends AlertBuilder {
	public AppDialogBuilder(Context context) {
		super(context);
	}
}
