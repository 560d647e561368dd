package com.jalvilix.gstompercommon;

/**
 * Reports the track pad's buttons and mode changes to the activity: an action code is performed
 * there, an event goes to its log.
 */
class TrackPadTracker {
	final GstomperBaseActivity activity;

	TrackPadTracker(GstomperBaseActivity activity) {
		this.activity = activity;
	}

	/** One of the ActionCodes. */
	void send(int actionCode) {
		activity.performAction(actionCode);
	}

	void logEvent(String category, String action, CharSequence label) {
		activity.logLabeledEvent(category, action, label);
	}
}
