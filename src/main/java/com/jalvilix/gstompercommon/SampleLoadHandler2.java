/*
 * Receives the loader task's messages on the looper of the thread that built it: message 1
 * dismisses the progress dialog, and message 0 reports the exception it carries together with the
 * file name.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class SampleLoadHandler2 extends Handler {
	final SampleFileChosenListener parent;
	final String fileName;

	SampleLoadHandler2(SampleFileChosenListener parent, String fileName) {
		this.parent = parent;
		this.fileName = fileName;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// Message 1 arrives after every load, so the dismiss runs whether or not the dialog
			// was shown.
			case 1: {
				parent.owner.progress.dismiss();
			} break;
			case 0: {
				// The cast requires message.obj to be a RuntimeException.
				RuntimeException localRuntimeException = (RuntimeException) message.obj;
				ErrorReporter.showError(parent.owner.activity, "Unable to load Sample '" + fileName + "'!", localRuntimeException);
			} break;
			default: {} break;
		}
	}
}
