/*
 * On a user move it records index in MixerPanel.activeSlot, writes the value to parameter 61 of
 * owner.currentChannel and redraws the LFO sliders.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes a modulation slot's knob to parameter 61 (slots 0 and 1 are switches, on at 100).
 */
class SlotValueListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int index;

	SlotValueListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// activeSlot is static, so all MixerPanel instances share it.
		MixerPanel.activeSlot = index;
		owner.setChannelValue(owner.currentChannel, 61, (byte) value, false, -1);
		owner.refreshLfoSliders();
	}
}
