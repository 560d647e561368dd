package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Option button 2 sets the routing of the selected track to output 2.
 */
class Option2ClickListener implements View.OnClickListener {
	final MixerPanel owner;

	Option2ClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRouting(false, false, true);
	}
}
