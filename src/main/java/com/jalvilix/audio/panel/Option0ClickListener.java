package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 0 sets the routing of the selected track to output 0.
 */
class Option0ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option0ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(false, false, false);
	}
}
