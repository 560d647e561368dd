/*
 * Asks the owner for the next note-length index and applies it at once.
 */
package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Shows the next master display mode (displayMode3).
 */
class MasterLabelClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MasterLabelClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setNoteLengthIndex(owner.nextNoteLengthIndex());
	}
}
