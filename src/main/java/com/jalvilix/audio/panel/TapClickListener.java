package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Counts a tap for the tap tempo.
 */
class TapClickListener implements View.OnClickListener {
	final MixerPanel owner;

	TapClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateTapTempo();
	}
}
