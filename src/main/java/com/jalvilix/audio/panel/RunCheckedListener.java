/*
 * Copies the run toggle's checked state into the control panel's transport controls; the parameter
 * write is done by RunClickListener.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Only records the checked state of the run toggle.
 */
class RunCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	RunCheckedListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		panel.transportControls.runChecked = checked;
	}
}
