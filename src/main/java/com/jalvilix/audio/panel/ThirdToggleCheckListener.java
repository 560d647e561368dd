package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Only records the checked state of a channel strip's third toggle.
 */
class ThirdToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelFlags strip;

	ThirdToggleCheckListener(MixerPanel owner, ChannelFlags strip) {
		this.owner = owner;
		this.strip = strip;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		strip.thirdFlag = checked;
	}
}
