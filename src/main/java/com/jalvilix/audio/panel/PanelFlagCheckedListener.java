/*
 * Copies the checkbox's checked state into panel.sendControl.enabled on every change, with no
 * other side effect and no call into the controller.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

class PanelFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final MixerPanel controller;
	final ControlPanel2 panel;

	PanelFlagCheckedListener(MixerPanel controller, ControlPanel2 panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean on) {
		panel.sendControl.enabled = on;
	}

}
