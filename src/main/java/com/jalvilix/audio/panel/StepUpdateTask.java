package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Shows the song step now playing in the song panel.
 */
class StepUpdateTask implements Task {
	final MixerPanel owner;

	StepUpdateTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.refreshStep2(owner.songStep);
	}
}
