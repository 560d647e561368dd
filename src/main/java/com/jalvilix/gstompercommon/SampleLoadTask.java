/*
 * Background half of a sample load. It switches target's patch to the read SampleInfo, refreshes
 * slot in the engine, records lastPath and notifies the change, reporting through handler.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.common.ProgressListener;

class SampleLoadTask implements Runnable {

	final SampleLoadCallback owner;
	final com.jalvilix.audio.sample.SampleInfo sample;
	final boolean normalize;
	final ProgressListener progress;
	final String path;
	final Handler handler;

	SampleLoadTask(final SampleLoadCallback owner, final com.jalvilix.audio.sample.SampleInfo sample, final boolean normalize,
			final ProgressListener progress, final String path, final Handler handler) {
		this.owner = owner;
		this.sample = sample;
		this.normalize = normalize;
		this.progress = progress;
		this.path = path;
		this.handler = handler;
	}

	static final int FAILED = 0, COMPLETED = 1;

	@Override public void run() {
		try {
			// The progress listener is passed only when normalizing; otherwise switchPatch gets
			// null.
			owner.target.switchPatch(sample, normalize ? progress : null);
			owner.owner.engine.updateSlot(owner.slot);
			owner.owner.engine.invalidateSamples();
			SampleEditor.lastPath = path;
			// When FileBrowserConfig.playOnLoad is set, triggerNote is called right away for the
			// loaded slot with byte 127.
			if (com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig.playOnLoad) owner.owner.engine.triggerNote(owner.slot, (byte)127, false);
			owner.owner.engine.notifyChanged();
		} catch (final Exception e) {
			final Message msg = new Message();
			msg.what = FAILED;
			msg.obj = e;
			handler.sendMessage(msg);
		} finally {
			final Message msg = new Message();
			msg.what = COMPLETED;
			handler.sendMessage(msg);
		}
	}
}
