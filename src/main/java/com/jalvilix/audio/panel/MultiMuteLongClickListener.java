/*
 * Long press runs host.handleCommand with currentMode and returns its result, so the command
 * decides whether the press is consumed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class MultiMuteLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	MultiMuteLongClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public boolean onLongClick(View v) {
		boolean result = host.handleCommand(host.currentMode); 	

		// Only modes 0 and 1 show a hint, and it reports model.multiMute after the command ran.
		// Other modes show nothing.
		switch (host.currentMode) {
		case 0: case 1:
			((CustomButton) v).showHint("Multi-Mute: " + (host.model.multiMute ? "ON" : "OFF"));
			break;

		default:
			break;
		}
		
		return result;
	}
}
