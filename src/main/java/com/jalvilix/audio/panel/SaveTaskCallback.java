package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when the save timer expires: the timer is done and may be started again.
 */
class SaveTaskCallback implements Task {
	final MixerPanel owner;

	SaveTaskCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.saveTask = null;
	}
}
