package com.jalvilix.gstomper;

import android.content.pm.ActivityInfo;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

/**
 * Builds the main activity's pages, as the landscape builder does, for the portrait screen.
 */
class PortraitLayoutBuilder extends LandscapeLayoutBuilder {

	PortraitLayoutBuilder(GstomperBaseActivity activity) {
		super(activity);
	}

	/** Portrait, either way up if the user allows it. */
	@Override
	int getOrientation() {
		return AppInfo.isAutoReverseOriEnabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
