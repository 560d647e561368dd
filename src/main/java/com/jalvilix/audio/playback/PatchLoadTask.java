package com.jalvilix.audio.playback;

import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;

/**
 * Loads a sample off the calling thread and connects it to its target.
 */
class PatchLoadTask implements Runnable {
	final Connectable target;
	final SampleInfo info;
	final ProgressListener progressListener;

	PatchLoadTask(Connectable target, SampleInfo info, ProgressListener progressListener) {
		this.target = target;
		this.info = info;
		this.progressListener = progressListener;
	}

	@Override
	public void run() {
		target.connect(SampleLoader.load(target, info, false, progressListener), info);
	}
}
