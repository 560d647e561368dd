/*
 * Copies each checked change of the aux power toggle, whether from a tap or from code, into
 * powerChecked on the panel's auxControls; no channel parameter is written here.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Only records the checked state of the aux power toggle.
 */
class AuxPowerCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	AuxPowerCheckedListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		panel.auxControls.powerChecked = checked;
	}
}
