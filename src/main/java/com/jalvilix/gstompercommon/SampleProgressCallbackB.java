package com.jalvilix.gstompercommon;

import com.jalvilix.common.ProgressListener;

/**
 * Passes the lane loader's progress on to the owner's progress display.
 */
class SampleProgressCallbackB implements ProgressListener {
	final LoadSampleFileListener parent;

	SampleProgressCallbackB(LoadSampleFileListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		parent.owner.progress.start(1);
	}

	@Override
	public void onProgress(int percent) {
		parent.owner.progress.setProgress(percent);
	}
}
