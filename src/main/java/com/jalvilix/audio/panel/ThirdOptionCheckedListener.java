/*
 * Stores each checked-state change of the slot's third option in the ChannelFlags' thirdChecked
 * field; the value reaches the effect only through ThirdOptionClickListener's click.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Only records the checked state of the slot's third option.
 */
class ThirdOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelFlags flags;

	ThirdOptionCheckedListener(MixerPanel owner, ChannelFlags flags) {
		this.owner = owner;
		this.flags = flags;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		flags.thirdChecked = checked;
	}
}
