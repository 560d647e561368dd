/*
 * On a click, restores parameter 24 of the current channel to the ParamTable's defaultParam24
 * value with setChannelParam. It then moves the panel's level control to the same value so the
 * control matches what was stored.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.params.ParamTable;

class Param24PanelClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final ControlPanel2 panel;

	Param24PanelClickListener(MixerPanel controller, ControlPanel2 panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		GridPatch currentPatch = controller.currentPatch();
		// The default is narrowed to a byte before both uses, so the write and the control receive
		// the same low 8 bits.
		final byte val = (byte) ((ParamTable) currentPatch.host).defaultParam24();
		controller.setChannelParam(controller.currentChannel, 24, val, 17);
		panel.levelControl.setValue(val);
	}

}
