package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when no MIDI has come in for the indicator's hold time: the in indicator goes off, and
 * the next message starts a new timer.
 */
class LatchTimerTask implements Task {
	final MixerPanel owner;

	LatchTimerTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.latchTimer = null;
		owner.setInIndicator(false);
	}
}
