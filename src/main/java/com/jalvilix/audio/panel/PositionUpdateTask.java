package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Moves the edit position to the bar now playing.
 */
class PositionUpdateTask implements Task {
	final MixerPanel owner;

	PositionUpdateTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.setPosition(owner.playBar, false);
	}
}
