package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Clears the clock offset and the tempo glide; the sliders show it.
 */
class LastClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LastClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetClock();
	}
}
