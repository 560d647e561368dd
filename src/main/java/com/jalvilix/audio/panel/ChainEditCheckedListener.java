package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Mirrors the chain edit toggle's checked state into panel.muted, so the panel's setter sees the
 * shown state; writes nothing.
 */
class ChainEditCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ChainEditCheckedListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		panel.muted = isChecked;
	}
}
