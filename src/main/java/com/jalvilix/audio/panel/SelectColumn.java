package com.jalvilix.audio.panel;

/**
 * Scrolls to the column picked while scrolling and ends the scroll.
 */
class SelectColumn implements Runnable {
	final MixerPanel owner;

	SelectColumn(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.scrollX = owner.scrollTarget;
		owner.scrolling = false;
	}
}
