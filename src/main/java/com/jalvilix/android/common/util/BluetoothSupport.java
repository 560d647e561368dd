package com.jalvilix.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether Bluetooth LE MIDI can work here: Android 6 or later with Bluetooth LE. */
public class BluetoothSupport {
	public static boolean isSupported(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
