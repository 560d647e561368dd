/*
 * Timer task run after an export attempt. It posts COMPLETED_AND_PROGRESS_CLEARED to the
 * ExportTask's handler, which then dismisses progress and may reload the export.
 */
package com.jalvilix.gstompercommon;

import android.os.Message;

class ExportFinishedCallback implements com.jalvilix.core.timer.Task {

	final ExportTask task;

	ExportFinishedCallback(final ExportTask task) {
		this.task = task;
	}

	@Override public void execute() {
		final Message msg = new Message();
		msg.what = ExportResultHandler.COMPLETED_AND_PROGRESS_CLEARED;
		task.handler.sendMessage(msg);
	}
}
