/*
 * Copies the mixer enable toggle's checked state into the panel's mixer controls and does nothing
 * else: no channel parameter is written and the owner is not touched.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Only records the checked state of the mixer enable toggle.
 */
class MixerEnableCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	MixerEnableCheckedListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Android fires this on setChecked calls as well as on taps.
		panel.mixerControls.enableChecked = checked;
	}
}
