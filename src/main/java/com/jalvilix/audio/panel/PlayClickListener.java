/*
 * Click sets the host's section mode B to the value returned by nextSectionModeB.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final MixerPanel host;

	PlayClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.setSectionModeB(host.nextSectionModeB());
	}
}
