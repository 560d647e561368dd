/*
 * On a click, restores parameter 25 of the current channel to the ParamTable's defaultParam25
 * value with setChannelParam. It then sets the panel's send control to the same value so the
 * control matches what was stored.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.params.ParamTable;

class Param25PanelClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final ControlPanel2 panel;

	Param25PanelClickListener(MixerPanel controller, ControlPanel2 panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		GridPatch currentPatch = controller.currentPatch();
		// The default is narrowed to a byte before both uses, so the write and the control receive
		// the same low 8 bits.
		final byte val = (byte) ((ParamTable) currentPatch.host).defaultParam25();
		controller.setChannelParam(controller.currentChannel, 25, val, 11);
		panel.sendControl.setValue(val);
	}

}
