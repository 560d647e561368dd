/*
 * Copies a compound button's checked state into controls.channelToggle.checkedState each time it
 * changes; no parameter is written and the panel is not redrawn.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel panel;
	final ControlPanel2 controls;
	
	ChannelCheckListener(MixerPanel panel, ControlPanel2 c_p) {
		this.panel = panel;
		controls = c_p;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean check) {
		controls.channelToggle.checkedState = check;
	}				
}
