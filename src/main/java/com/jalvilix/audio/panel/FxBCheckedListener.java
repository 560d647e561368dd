package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Only records the checked state of the panel's second effect toggle.
 */
class FxBCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ChannelPanel panel;

	FxBCheckedListener(MixerPanel owner, ChannelPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		panel.fxStateB = checked;
	}
}
