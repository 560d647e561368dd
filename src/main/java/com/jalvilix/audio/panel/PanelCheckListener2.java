package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Mirrors the level enable check into the section; the parameter is written by LevelToggleClick.
 */
class PanelCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelCheckListener2(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		controls.levelSection.checkedState = checked;
	}
}
