/*
 * Reports a failed AAudio start-up: when run, it logs the error through the activity without the
 * extra flag and shows a long toast naming the AAudio backend.
 */
package com.jalvilix.gstompercommon;

import android.widget.Toast;

class AAudioFailedRunnable implements Runnable {

	final BaseInitActivity activity;

	AAudioFailedRunnable (BaseInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run () {
		activity.logError("AAudio initialization failed", false);
		Toast.makeText(activity, activity.getResources().getString(Strings.audioInitFailed,
			activity.getResources().getString(Strings.aaudioName)), Toast.LENGTH_LONG).show();
	}

}
