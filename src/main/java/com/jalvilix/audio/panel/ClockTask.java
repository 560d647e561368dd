package com.jalvilix.audio.panel;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.core.timer.Task;

/**
 * Clock watchdog: no clock arrived in time, so the clock position is forgotten and the internal
 * clock drives the steps again.
 */
class ClockTask implements Task {
	final MixerPanel owner;

	ClockTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.clockIndex = -1;
		ParamSender.modeFlags |= 16;
	}
}
