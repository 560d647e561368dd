package com.jalvilix.gstompercommon;

import com.jalvilix.audio.playback.EffectSlot;

/**
 * The effect picker's choice for one mixer channel: loads the chosen preset (-1 for none) and
 * redraws the page.
 */
class EffectPicker extends AbstractIndexHandler {
	final BasePanel owner;
	final int channel;

	EffectPicker(BasePanel owner, EffectSlot slot, int channel) {
		super(slot);
		this.owner = owner;
		this.channel = channel;
	}

	@Override
	public void applyIndex(int index) {
		owner.controller.setGlobalChannelPreset(owner.controller.mixerModel().channels[channel], (byte) index, -1);
		owner.refresh();
	}
}
