package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 1 sets the routing of the selected track to output 1.
 */
class Option1ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option1ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(true, false, false);
	}
}
