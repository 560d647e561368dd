package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Only records the checked state on the auxSection; the click listener of the toggle writes the
 * parameter.
 */
class FirstToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	FirstToggleCheckedListener(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		controls.auxSection.firstState = checked;
	}
}
