package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Envelope;

/**
 * Only records the checked state of the wheel panel's toggle.
 */
class WheelToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Envelope panel;

	WheelToggleCheckListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		panel.toggleChecked = checked;
	}
}
