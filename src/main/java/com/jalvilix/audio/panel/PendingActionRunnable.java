package com.jalvilix.audio.panel;

import com.jalvilix.audio.params.ParamTable;

/**
 * Polls the selected patch's effect after a parameter change and shows whether it still runs.
 */
class PendingActionRunnable implements Runnable {
	final MixerPanel owner;

	PendingActionRunnable(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final boolean running = ((ParamTable) owner.currentPatch().host).isEffectRunning();
		owner.isPlaying = running;
		if (owner.controlPanel != null) owner.controlPanel.setEffectPlaying(running);
	}
}
