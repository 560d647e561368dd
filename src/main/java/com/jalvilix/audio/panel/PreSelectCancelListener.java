package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Cancelled: puts the pre-select button back to the state in force.
 */
class PreSelectCancelListener implements Callback {
	final MixerPanel owner;

	PreSelectCancelListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void invoke() {
		if (owner.infoPanel != null) owner.infoPanel.setPlaying(owner.preSelect);
	}
}
