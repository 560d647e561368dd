package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The pan section's secondary button moves the selected channel to its next pan slot.
 */
class PanSecondaryClickListener implements View.OnClickListener {
	final MixerPanel owner;

	PanSecondaryClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onTrackPanChanged(owner.currentChannel);
	}
}
