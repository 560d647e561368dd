package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Macro;

/**
 * Only records the checked state of the alternate source switch on the panel.
 */
class AltSourceCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Macro panel;

	AltSourceCheckedListener(MixerPanel owner, Macro panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		panel.altSourceEnabled = checked;
	}
}
