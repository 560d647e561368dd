package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Only records the checked state of the slot's enable check.
 */
class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelFlags flags;

	ChannelCheckedListener(MixerPanel owner, ChannelFlags flags) {
		this.owner = owner;
		this.flags = flags;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		flags.checkedState = checked;
	}
}
