/*
 * Reports a failed AudioTrack start-up: when run, it logs the error through the activity and shows
 * a long toast naming the AudioTrack backend.
 */
package com.jalvilix.gstompercommon;

import android.widget.Toast;

class AudioTrackFailedRunnable implements Runnable {

	final BaseInitActivity activity;

	AudioTrackFailedRunnable (BaseInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run () {
		activity.logError("AudioTrack N initialization failed", false);
		Toast.makeText(activity, activity.getResources().getString(Strings.audioInitFailed,
			activity.getResources().getString(Strings.audioTrackName)), Toast.LENGTH_LONG).show();
	}

}
