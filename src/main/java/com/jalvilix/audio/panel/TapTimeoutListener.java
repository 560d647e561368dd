package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs 4.5 s after the last tap: the tap session ends, so the next tap starts a new one.
 */
class TapTimeoutListener implements Task {
	final MixerPanel owner;

	TapTimeoutListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.tapCounter = -1;
	}
}
