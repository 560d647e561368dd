package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when no MIDI has gone out for the indicator's hold time: the out indicator goes off,
 * and the next send starts a new timer.
 */
class HoldTimerTask implements Task {
	final MixerPanel owner;

	HoldTimerTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.holdTimer2 = null;
		owner.setOutIndicator(false);
	}
}
