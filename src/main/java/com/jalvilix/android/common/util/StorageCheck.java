package com.jalvilix.android.common.util;

import android.content.Context;

/** Whether the app's external storage can be used now. */
public class StorageCheck {
	public static boolean isAvailable(Context context) {
		return context.getExternalFilesDir(null) != null;
	}
}
