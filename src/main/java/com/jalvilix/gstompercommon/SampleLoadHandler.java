/*
 * Handles SampleLoadTask messages on the handler's thread. FAILED shows an error naming path,
 * using the exception in msg.obj. COMPLETED dismisses the editor's progress display.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class SampleLoadHandler extends Handler {

	final SampleLoadCallback owner;
	final String path;

	SampleLoadHandler(final SampleLoadCallback owner, final String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override public void handleMessage(final Message msg) {
		switch (msg.what) {
			case SampleLoadTask.FAILED: {
				ErrorReporter.showError(owner.owner.context, "Unable to load Sample '" + path + "'!", (RuntimeException)msg.obj);
				break;
			}
			case SampleLoadTask.COMPLETED: {
				owner.owner.progress.dismiss();
				break;
			}
		}
	}
}
