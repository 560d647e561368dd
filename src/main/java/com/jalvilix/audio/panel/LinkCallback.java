package com.jalvilix.audio.panel;

import com.jalvilix.abllink.LinkBridge;

/**
 * Link tempo callback: applies the session tempo locally and redraws the displays.
 */
class LinkCallback implements Runnable {
	final MixerPanel owner;

	LinkCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.applyTempo(LinkBridge.getTempo(), false);
		owner.refreshLevelDisplays();
	}
}
