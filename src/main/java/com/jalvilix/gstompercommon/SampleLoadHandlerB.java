package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the lane loader's results: what 1 after every load dismisses the progress display,
 * what 0 carries the exception in obj.
 */
class SampleLoadHandlerB extends Handler {
	final LoadSampleFileListener parent;
	final String fileName;

	SampleLoadHandlerB(LoadSampleFileListener parent, String fileName) {
		this.parent = parent;
		this.fileName = fileName;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				parent.owner.progress.dismiss();
				break;
			case 0:
				ErrorReporter.showError(parent.owner.activity, "Unable to load Sample '" + fileName + "'!", (RuntimeException) message.obj);
				break;
			default:
				break;
		}
	}
}
