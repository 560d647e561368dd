package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panel.widgets.TrackButton;

/**
 * The menu button of a track button opens the options of the track shown there.
 */
class TrackMenuClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final TrackButton button;

	TrackMenuClickListener(MixerPanel owner, TrackButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		owner.showTrackMenu(button);
	}
}
