package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Mirrors the pan enable check into the section; the parameter is written by PanelClick18.
 */
class PanelCheckListener3 implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelCheckListener3(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		controls.panSection.checkedState = checked;
	}
}
