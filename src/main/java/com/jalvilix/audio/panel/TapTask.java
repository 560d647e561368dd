package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Tap-tempo timeout: the next tap starts a new measurement.
 */
class TapTask implements Task {
	final MixerPanel owner;

	TapTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.tapTimer = null;
	}
}
