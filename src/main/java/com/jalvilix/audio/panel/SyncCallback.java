package com.jalvilix.audio.panel;

import com.jalvilix.abllink.LinkBridge;

/**
 * Link start/stop callback: a start of the session marks the panel as Link-driven; onTick handles
 * the stop.
 */
class SyncCallback implements Runnable {
	final MixerPanel owner;

	SyncCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (LinkBridge.getPlayState() != 0) {
			owner.linkRunning = true;
		}
	}
}
