package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The pan section's primary button moves the selected track to its next pan slot.
 */
class PanPrimaryClickListener implements View.OnClickListener {
	final MixerPanel owner;

	PanPrimaryClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onTrackPanUpdated(owner.selectedTrack);
	}
}
