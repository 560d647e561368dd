package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The song editor's previous and next buttons: in song mode the song moves one entry back or on.
 */
class SongStepClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final boolean forward;

	SongStepClickListener(MixerPanel owner, boolean forward) {
		this.owner = owner;
		this.forward = forward;
	}

	@Override
	public void onClick(View v) {
		if (forward)
			owner.selectNextPage();
		else
			owner.selectPreviousPage();
	}
}
