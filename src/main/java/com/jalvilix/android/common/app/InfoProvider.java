package com.jalvilix.android.common.app;

import android.os.Build;

import com.jalvilix.android.common.util.AppInfo;

/** Base of the app's status line for support mails: app, device and Android version. */
public class InfoProvider {
	public String getInfo() {
		return AppInfo.appName + ", " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
	}
}
