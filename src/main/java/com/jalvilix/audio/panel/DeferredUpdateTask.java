package com.jalvilix.audio.panel;

/**
 * Queued when the panel is hidden: refreshes the timer views and the tempo panel.
 */
class DeferredUpdateTask implements Runnable {
	final MixerPanel owner;

	DeferredUpdateTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshLevelPanels();
		owner.refreshParameters();
	}
}
