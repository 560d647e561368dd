package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Macro;

/**
 * Only records the checked state of the accent switch on the panel.
 */
class AccentSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Macro panel;

	AccentSwitchCheckedListener(MixerPanel owner, Macro panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		panel.accentEnabled = checked;
	}
}
