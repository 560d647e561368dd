/*
 * Click handler that sets AppInfo's static portrait mode flag to true and saves true under
 * isPortraitMode.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;

import com.jalvilix.android.common.util.AppInfo;

class PortraitModeOnListener implements View.OnClickListener {
	final GlobalSettingsActivity host;
	final SharedPreferences prefs;
	PortraitModeOnListener(GlobalSettingsActivity host, SharedPreferences prefs) {
		this.host = host;
		this.prefs = prefs;
	}
	public void onClick(View v) {
		AppInfo.isPortraitMode = true;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isPortraitMode", AppInfo.isPortraitMode);
		// apply() commits asynchronously, but the static flag already holds the new value for this
		// process.
		editor.apply();
	}
}
