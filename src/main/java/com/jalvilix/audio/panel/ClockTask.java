package com.jalvilix.audio.panel;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.core.timer.Task;

/**
 * Clock watchdog: no clock arrived in time, so the clock measurement starts anew with the next
 * tick and the internal clock drives the steps again.
 */
class ClockTask implements Task {
	final MixerPanel owner;

	ClockTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.resetTapState();
		ParamSender.modeFlags |= 16;
		// the clock thread ended with the first tick in: still playing, a new one takes the steps on
		if (owner.playing) {
			owner.playing = false;
			owner.onPlay();
		}
	}
}
