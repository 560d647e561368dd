package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Second task of the level-meter timer: redraws the bound views while a refresh is pending.
 */
class MonoLockTask implements Task {
	final MixerPanel owner;

	MonoLockTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.refreshViews(false);
	}
}
