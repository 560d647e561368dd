/*
 * Handles the export thread's messages on the handler's thread. FAILED shows an error naming
 * settings.name, using the exception in msg.obj. COMPLETED_AND_PROGRESS_CLEARED dismisses the
 * progress display and, when reload is set, loads the exported file back.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class ExportResultHandler extends Handler {

	final SampleExportEditor owner;
	final com.jalvilix.audio.playback.ExportFormat settings;
	final boolean reload;
	final int slot;

	ExportResultHandler(final SampleExportEditor owner, final com.jalvilix.audio.playback.ExportFormat settings, final boolean reload, final int slot) {
		this.owner = owner;
		this.settings = settings;
		this.reload = reload;
		this.slot = slot;
	}

	static final int FAILED = 0, COMPLETED_AND_PROGRESS_CLEARED = 1;

	@Override public void handleMessage(final Message msg) {
		switch (msg.what) {
			case FAILED: {
				ErrorReporter.showError(owner.context, "Unable to export '" + settings.name + "'!", (RuntimeException)msg.obj);
				break;
			}
			case COMPLETED_AND_PROGRESS_CLEARED: {
				owner.progress.dismiss();
				if (reload) {
					// The reload passes slot as the only entry of the first selection array, with
					// an empty second array.
					owner.loadExported(settings.name, settings.location, 10, new int[] { slot }, new int[] { }, slot, 0);
				}
				break;
			}
		}
	}
}
