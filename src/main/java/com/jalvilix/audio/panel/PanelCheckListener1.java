package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Mirrors the envelope auto check into the section; the parameter is written by PanelClick8.
 */
class PanelCheckListener1 implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelCheckListener1(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		controls.envSection.checkedState = checked;
	}
}
