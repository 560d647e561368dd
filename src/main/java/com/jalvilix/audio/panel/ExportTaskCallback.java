package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when the export timer expires: the timer is done and may be started again.
 */
class ExportTaskCallback implements Task {
	final MixerPanel owner;

	ExportTaskCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.exportTask = null;
	}
}
