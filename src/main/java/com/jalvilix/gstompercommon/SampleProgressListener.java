/*
 * Forwards load progress to the editor's progress display. onStart calls begin with 1, and
 * onProgress passes the reported value to setProgress.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.common.ProgressListener;

class SampleProgressListener implements ProgressListener {

	final SampleLoadCallback owner;

	SampleProgressListener(final SampleLoadCallback owner) {
		this.owner = owner;
	}

	@Override public void onStart() {
		owner.owner.progress.begin(1);
	}

	@Override public void onProgress(final int pc) {
		owner.owner.progress.setProgress(pc);
	}
}
