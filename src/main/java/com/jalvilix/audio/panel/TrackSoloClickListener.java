package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Solos or unsoloes the track of this strip.
 */
class TrackSoloClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	TrackSoloClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.toggleTrackSoloed(index, -1);
	}
}
