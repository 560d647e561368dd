package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when the hold timer of the song editor expires: redraws the slot grid on the UI thread.
 */
class HoldTask implements Task {
	final MixerPanel owner;

	HoldTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		if (owner.infoPanel != null) {
			owner.infoPanel.titleText.post(owner.refreshTask);
		}
	}
}
