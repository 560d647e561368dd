/*
 * Handles a file chosen for a step-sequencer part: it reads the file's sample info, may show a
 * progress dialog, then runs SampleLoaderTask on a new thread. That task stashes the sample into
 * the target and may preview the slot, while SampleProgressCallback updates the dialog and
 * SampleLoadHandler2 reports errors and closes it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.io.SampleFiles;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.sample.SampleInfoReader;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.gstompercommon.filebrowser.FileSelectionListener;

class SampleFileChosenListener implements FileSelectionListener {
	final SampleEditor owner;
	final int kind;
	final StepSequencerPart target;
	final int slot;

	SampleFileChosenListener(SampleEditor owner, int kind, StepSequencerPart target, int slot) {
		this.owner = owner;
		this.kind = kind;
		this.target = target;
		this.slot = slot;
	}

	@Override
	public void onFileSelected(String string) {
		SampleInfo localSampleInfo;
		// Kind 18 is parsed with SampleFiles.parseInfo; every other kind is read with
		// SampleInfoReader.read.
		if (kind == 18) {
			localSampleInfo = SampleFiles.parseInfo(string);
		} else {
			localSampleInfo = SampleInfoReader.read(string);
		}

		// Only kind 5 with a path not already loaded shows progress; the task gets this flag and
		// passes the callback only when it is true.
		boolean showProgress = (kind == 5) && (! SampleFiles.isLoaded(localSampleInfo.path));

		if (showProgress) {
			owner.progress.show(100);
		}

		// Built on the calling thread before the new thread starts, so its messages are handled
		// there.
		SampleLoadHandler2 handler = new SampleLoadHandler2(this, string);
		SampleProgressCallback progress = new SampleProgressCallback(this);
		SampleLoaderTask task = new SampleLoaderTask(this, localSampleInfo, showProgress, progress, handler);

		Thread localThread = new Thread(task);
		// Priority 3 is below Thread.NORM_PRIORITY, which is 5.
		localThread.setPriority(3);
		localThread.start();
	}
}
