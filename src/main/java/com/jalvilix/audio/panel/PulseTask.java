package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Pulse timer expiry: the pulse lamp goes dark again.
 */
class PulseTask implements Task {
	final MixerPanel owner;

	PulseTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.pulseTimer = null;
		owner.refreshLevelDisplays();
	}
}
