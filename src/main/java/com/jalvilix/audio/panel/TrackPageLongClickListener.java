package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the page button flips the track buttons to the other page of twelve tracks.
 */
class TrackPageLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	TrackPageLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.trackPage = owner.trackPage == 0 ? 1 : 0;
		owner.refreshTrackButtons();
		return true;
	}
}
