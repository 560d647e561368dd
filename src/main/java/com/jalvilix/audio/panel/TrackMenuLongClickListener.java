package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the editor's menu button resets the view of the selected track.
 */
class TrackMenuLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	TrackMenuLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.onTrackPanUpdated(owner.selectedTrack);
		return true;
	}
}
