package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Mirrors the pre-select button's checked state into panel.playing, so the panel's setter sees the
 * shown state; writes nothing.
 */
class MuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	MuteCheckedListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		panel.playing = isChecked;
	}
}
