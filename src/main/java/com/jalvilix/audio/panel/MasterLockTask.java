package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * First task of the level-meter timer: copies the mixer levels into the bound meters.
 */
class MasterLockTask implements Task {
	final MixerPanel owner;

	MasterLockTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.syncMixerLevels();
	}
}
