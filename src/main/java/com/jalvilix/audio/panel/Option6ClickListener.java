package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 6 sets the routing of the selected track to output 6.
 */
class Option6ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option6ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(false, true, true);
	}
}
