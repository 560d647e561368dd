/*
 * Picks the permission set once per instance from the platform level: scan and connect from
 * Android 12, fine location before. request asks for the whole set if any one is missing, and
 * calls onGranted at once if none is. The activity must pass its permission results on to
 * onRequestPermissionsResult, which ignores other request codes and otherwise calls one of the two
 * callbacks.
 */
package com.jalvilix.android.common.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalvilix.util.Callback;

/**
 * Asks for the permissions a Bluetooth LE scan needs (scan and connect from Android 12, location
 * before) and calls back granted or denied.
 */
@TargetApi(23)
public class PermissionRequest {
	final Activity activity;
	final int requestCode;
	final Callback onGranted;
	final Callback onDenied;
	final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
			? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
			: new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

	public PermissionRequest(Activity activity, int requestCode, Callback onGranted, Callback onDenied) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.onGranted = onGranted;
		this.onDenied = onDenied;
	}

	/** Calls back at once when everything is granted already. */
	public void request() {
		for (String p : permissions) {
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				// The whole set is requested, including permissions already granted.
				activity.requestPermissions(permissions, requestCode);
				return;
			}
		}
		onGranted.invoke();
	}

	public boolean shouldShowRationale() {
		for (String p : permissions) {
			if (activity.shouldShowRequestPermissionRationale(p)) return true;
		}
		return false;
	}

	public void onRequestPermissionsResult(int code, String[] requested, int[] results) {
		if (code != requestCode) return;
		for (int r : results) {
			if (r != PackageManager.PERMISSION_GRANTED) {
				onDenied.invoke();
				return;
			}
		}
		// An empty result array counts as denied.
		if (results.length > 0) onGranted.invoke(); else onDenied.invoke();
	}
}
