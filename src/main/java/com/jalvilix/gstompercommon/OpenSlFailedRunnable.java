/*
 * Reports a failed OpenSL start-up: when run, it logs the error through the activity and shows a
 * long toast naming the OpenSL backend.
 */
package com.jalvilix.gstompercommon;

import android.widget.Toast;

class OpenSlFailedRunnable implements Runnable {

	final BaseInitActivity activity;

	OpenSlFailedRunnable (BaseInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run () {
		activity.logError("OpenSL initialization failed", false);
		Toast.makeText(activity, activity.getResources().getString(Strings.audioInitFailed,
			activity.getResources().getString(Strings.openSlName)), Toast.LENGTH_LONG).show();
	}

}
