/*
 * Background job that stashes the chosen sample into the step-sequencer part, plays the slot when
 * auto preview is on, and reports to the handler: message 0 on failure, message 1 always.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;
import com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig;

class SampleLoaderTask implements Runnable {
	final SampleFileChosenListener parent;
	final SampleInfo sample;
	final boolean replace;
	final ProgressListener progress;
	final Handler handler;

	SampleLoaderTask(SampleFileChosenListener parent, SampleInfo sample, boolean replace, ProgressListener progress, Handler handler) {
		this.parent = parent;
		this.sample = sample;
		this.replace = replace;
		this.progress = progress;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// The progress listener is passed only when the replace flag is set; otherwise null
			// goes in.
			parent.target.stashPatch(sample, replace ? progress : null);
			if (FileBrowserConfig.autoPreview) {
				// The preview plays the slot only after the stash has finished without throwing.
				parent.owner.engine.playNote(parent.slot, (byte) 127, false);
			}
		} catch (Exception e) {
			// Any exception, checked or not, is sent as message 0 with the exception in obj.
			Message localMessage = new Message();
			localMessage.what = 0;
			localMessage.obj = e;
			handler.sendMessage(localMessage);
		} finally {
			// Sent on every path, after any error message, so the handler always gets message 1
			// last.
			Message localMessage = new Message();
			localMessage.what = 1;
			handler.sendMessage(localMessage);
		}
	}
}
