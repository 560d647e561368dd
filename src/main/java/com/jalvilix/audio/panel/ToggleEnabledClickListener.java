/*
 * On a click, copies the toggle's checked state into controller.dualLayer and into the route
 * control, then reloads the panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

class ToggleEnabledClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final ControlPanel2 panel;

	ToggleEnabledClickListener(MixerPanel controller, ControlPanel2 panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		boolean on = ((CompoundButton) v).isChecked();
		controller.dualLayer = on;
		panel.routeControl.setDualLayer(on);
		// Runs last, so the reload sees both flags already updated.
		controller.reloadPanel();
	}

}
