package com.jalvilix.android.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The licence: the app is ad-free only when its unlock key (the app's package name + ".key") is
 * installed and signed with the same certificate as the app itself.
 */
public class LicenseInfo {
	public static boolean isAdFree(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		String app = activity.getPackageName();
		return pm.checkSignatures(app, app + ".key") == PackageManager.SIGNATURE_MATCH;
	}
}
