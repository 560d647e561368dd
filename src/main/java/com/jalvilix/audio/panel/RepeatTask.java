package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Runs when the repeat timer of the song editor expires: hands the queued steps to the UI thread.
 */
class RepeatTask implements Task {
	final MixerPanel owner;

	RepeatTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		if (owner.infoPanel != null) {
			owner.infoPanel.titleText.post(owner.stepFlushRunnable);
		}
	}
}
