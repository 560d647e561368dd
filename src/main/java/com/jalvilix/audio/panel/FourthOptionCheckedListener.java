/*
 * Keeps fourthChecked on the shared ChannelFlags equal to its button after every checked change,
 * whether from a tap or from code calling setChecked.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Only records the checked state of the slot's fourth option.
 */
class FourthOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelFlags flags;

	FourthOptionCheckedListener(MixerPanel owner, ChannelFlags flags) {
		this.owner = owner;
		this.flags = flags;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		flags.fourthChecked = checked;
	}
}
