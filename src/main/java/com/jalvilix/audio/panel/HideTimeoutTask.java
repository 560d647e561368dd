package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs shortly after a focus change not made by the user: the overview is hidden.
 */
class HideTimeoutTask implements Task {
	final MixerPanel owner;

	HideTimeoutTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.overviewShown = false;
		owner.refreshOverview();
	}
}
