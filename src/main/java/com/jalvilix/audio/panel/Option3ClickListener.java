package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 3 sets the routing of the selected track to output 3.
 */
class Option3ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option3ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(true, false, true);
	}
}
