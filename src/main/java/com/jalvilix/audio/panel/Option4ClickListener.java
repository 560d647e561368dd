package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 4 sets the routing of the selected track to output 4.
 */
class Option4ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option4ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(false, true, false);
	}
}
