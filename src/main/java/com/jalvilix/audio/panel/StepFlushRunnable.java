/*
 * Takes entries from owner.pendingSteps until it is empty, redrawing each Integer step through
 * refreshStep2.
 */
package com.jalvilix.audio.panel;

/**
 * Redraws every step queued by scheduleRepeat.
 */
class StepFlushRunnable implements Runnable {
	final MixerPanel owner;

	StepFlushRunnable(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.pendingSteps.size() > 0) {
			owner.refreshStep2((Integer) owner.pendingSteps.take());
		}
	}
}
