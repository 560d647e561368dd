/*
 * Checkbox listener that copies each checked-state change into AppInfo's static
 * isAutoReverseOriEnabled flag and saves it under the same key in the given preferences.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.AppInfo;

class AutoReverseOriListener implements CompoundButton.OnCheckedChangeListener {
	final GlobalSettingsActivity host;
	final SharedPreferences prefs;
	AutoReverseOriListener(GlobalSettingsActivity host, SharedPreferences prefs) {
		this.host = host;
		this.prefs = prefs;
	}
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		AppInfo.isAutoReverseOriEnabled = checked;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isAutoReverseOriEnabled", AppInfo.isAutoReverseOriEnabled);
		// apply() writes asynchronously, but the static flag already holds the new value for this
		// process.
		editor.apply();
	}
}
