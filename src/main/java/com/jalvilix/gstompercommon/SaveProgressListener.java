/*
 * Routes a sound-set save's progress to the editor's progress display. onStart calls begin with 1,
 * and onProgress passes each value to setProgress.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.common.ProgressListener;

class SaveProgressListener implements ProgressListener {

	final SaveSoundSetTask task;

	SaveProgressListener(final SaveSoundSetTask task) {
		this.task = task;
	}

	@Override public void onStart() {
		task.owner.progress.begin(1);
	}

	@Override public void onProgress(final int pc) {
		task.owner.progress.setProgress(pc);
	}
}
