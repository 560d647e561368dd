/*
 * Shows a save failure for soundSetName on the handler's thread. It ignores msg.what and casts
 * msg.obj, which SaveSoundSetTask fills with the caught exception.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class SaveSoundSetErrorHandler extends Handler {

	final SampleEditor activity;
	final String soundSetName;

	SaveSoundSetErrorHandler(final SampleEditor editor, final String soundSetName) {
		activity = editor;
		this.soundSetName = soundSetName;
	}

	@Override public void handleMessage(final Message msg) {
		ErrorReporter.showError(activity.context, "Unable to save Sound Set '" + soundSetName + "'!", (RuntimeException)msg.obj);
	}
}
