/*
 * On click, reads the current route from the patch's host and stores it as parameter 61 of the
 * current channel, then shows the same byte on the channel toggle.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.params.ParamTable;

class ChannelToggleClick implements View.OnClickListener {
	final MixerPanel panel;
	final ControlPanel2 controls;
	
	ChannelToggleClick(MixerPanel panel, ControlPanel2 c_p) {
		this.panel = panel;
		controls = c_p;
	}

	@Override
	public void onClick(View v) {
		// The patch host must be a ParamTable, or this cast throws ClassCastException.
		final byte tval = (byte) ((ParamTable) panel.currentPatch().host).currentRoute();
		panel.setChannelParam(panel.currentChannel, 61, tval, 107);
		controls.channelToggle.setValue(tval);
	}
}
