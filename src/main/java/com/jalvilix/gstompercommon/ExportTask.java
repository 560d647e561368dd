/*
 * Export worker. It takes SampleEditor's export lock, asks the engine to export slot with
 * settings, and reports through handler.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class ExportTask implements Runnable {

	final SampleExportEditor owner;
	final com.jalvilix.audio.playback.ExportFormat settings;
	final int slot;
	final Handler handler;

	ExportTask(final SampleExportEditor owner, final com.jalvilix.audio.playback.ExportFormat settings, final int slot, final Handler handler) {
		this.owner = owner;
		this.settings = settings;
		this.slot = slot;
		this.handler = handler;
	}

	@Override public void run() {
		// If another export holds the lock, it returns at once and sends no message.
		if (!SampleEditor.tryAcquireExport()) return;
		try {
			owner.engine.exportSample(settings, slot);
		} catch (final Exception e) {
			final Message msg = new Message();
			msg.what = ExportResultHandler.FAILED;
			msg.obj = e;
			handler.sendMessage(msg);
		} finally {
			// Whether the export succeeded or failed, a CountdownTimer of 600 runs
			// ExportFinishedCallback, so completion follows any FAILED message. The lock is
			// released after that.
			new com.jalvilix.core.timer.CountdownTimer(600, new ExportFinishedCallback(this));
			SampleEditor.releaseExport();
		}
	}
}
