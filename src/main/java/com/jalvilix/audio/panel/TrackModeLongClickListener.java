package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panel.view.TrackListPanel;

/**
 * A long press on the mode button shows or hides all tracks in the list.
 */
class TrackModeLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final TrackListPanel panel;

	TrackModeLongClickListener(MixerPanel owner, TrackListPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.showAllTracks = !owner.showAllTracks;
		panel.setAllTracksShown(owner.showAllTracks);
		return true;
	}
}
