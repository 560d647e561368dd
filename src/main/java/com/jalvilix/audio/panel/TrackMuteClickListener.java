package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Mutes or unmutes the track of this strip.
 */
class TrackMuteClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	TrackMuteClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.toggleTrackMuted(index, -1);
	}
}
