package com.jalvilix.android.common.util;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Whether ads may be shown here: not on test-lab devices, and not where the ad host is blocked. */
public class AdCheck {
	public static boolean isEnabled(Context context) {
		return !"true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
	}

	/** True when the device's hosts file redirects a host whose name holds adTag. */
	public static boolean isBlocked(String adTag) {
		try {
			BufferedReader in = new BufferedReader(new FileReader("/system/etc/hosts"));
			try {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (!line.startsWith("#") && line.contains(adTag)) return true;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}
}
