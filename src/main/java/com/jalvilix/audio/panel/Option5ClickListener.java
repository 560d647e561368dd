package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 5 sets the routing of the selected track to output 5.
 */
class Option5ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option5ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(true, true, false);
	}
}
