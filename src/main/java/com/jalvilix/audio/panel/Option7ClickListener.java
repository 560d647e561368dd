package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 7 sets the routing of the selected track to output 7.
 */
class Option7ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option7ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(true, true, true);
	}
}
