/*
 * Progress listener that forwards the loader's start and progress calls to the owner's progress
 * dialog.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.common.ProgressListener;

class SampleProgressCallback implements ProgressListener {
	final SampleFileChosenListener parent;

	SampleProgressCallback(SampleFileChosenListener parent) {
		this.parent = parent;
	}

    @Override
    public void onStart() {
		// The dialog is started with 1 when loading begins.
		parent.owner.progress.start(1);
	}

    @Override
    public void onProgress(int i) {
		parent.owner.progress.setProgress(i);
	}
}
