/*
 * Saves a sound set on a worker thread under SampleEditor's lock. It writes sample to path through
 * SoundSetWriter with normalize and a SaveProgressListener.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class SaveSoundSetTask implements Runnable {

	final SampleEditor owner;
	final com.jalvilix.audio.effect.MixerModel sample;
	final String path;
	final boolean normalize;
	final Handler handler;

	SaveSoundSetTask(final SampleEditor owner, final com.jalvilix.audio.effect.MixerModel sample, final String path,
			final boolean normalize, final Handler handler) {
		this.owner = owner;
		this.sample = sample;
		this.path = path;
		this.normalize = normalize;
		this.handler = handler;
	}

	@Override public void run() {
		// If the lock is taken, it returns without saving or dismissing progress.
		if (!SampleEditor.tryAcquire()) return;
		final SaveProgressListener progress = new SaveProgressListener(this);
		try {
			com.jalvilix.audio.soundset.SoundSetWriter.save(sample, path, normalize, progress);
		} catch (final Exception e) {
			final Message msg = new Message();
			msg.obj = e;
			handler.sendMessage(msg);
		} finally {
			// Whether the save succeeded or failed, progress is dismissed and the lock is
			// released.
			owner.progress.dismiss();
			SampleEditor.release();
		}
	}
}
