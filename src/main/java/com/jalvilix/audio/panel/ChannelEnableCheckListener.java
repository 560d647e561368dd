/*
 * Copies every checked-state change of the toggle, whether it comes from a click or from code,
 * into the shared ChannelFlags object's enableChecked field; no parameter is written.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Only records the checked state of a strip's enable toggle.
 */
class ChannelEnableCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelFlags flags;

	ChannelEnableCheckListener(MixerPanel owner, ChannelFlags flags) {
		this.owner = owner;
		this.flags = flags;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		flags.enableChecked = checked;
	}
}
