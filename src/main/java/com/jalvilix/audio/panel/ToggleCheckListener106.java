/*
 * Copies a compound button's checked state into controls.stepFlags.flagOne on every change;
 * nothing is written to a channel or redrawn.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

class ToggleCheckListener106 implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel panel;
	final ControlPanel2 controls;
	
	ToggleCheckListener106(MixerPanel panel, ControlPanel2 c_p) {
		this.panel = panel;
		controls = c_p;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean check) {
		controls.stepFlags.flagOne = check;
	}				
}
