package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Mirrors the chain mode button's checked state into panel.recording, so the panel's setter sees the
 * shown state; writes nothing.
 */
class SoloCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	SoloCheckedListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		panel.recording = isChecked;
	}
}
