package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The track list's mode button steps to the next of its six display modes.
 */
class TrackModeClickListener implements View.OnClickListener {
	final MixerPanel owner;

	TrackModeClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.currentMode = (owner.currentMode + 1) % 6;
		owner.updateTrackListPanel();
	}
}
