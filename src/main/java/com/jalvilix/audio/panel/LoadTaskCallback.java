package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when a load has finished: redraws every panel from the loaded model.
 */
class LoadTaskCallback implements Task {
	final MixerPanel owner;

	LoadTaskCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.refreshAllPanels();
		owner.refreshChannelStrips();
		owner.refreshMainStrip();
	}
}
