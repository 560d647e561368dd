/*
 * Turns a click on the toggle into one setTrackLocked call for the owner's selectedTrack.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Locks or unlocks the selected track.
 */
class FourthToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FourthToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The view is cast to CompoundButton, and isChecked gives the state after the click.
		owner.setTrackLocked(owner.selectedTrack, ((CompoundButton) v).isChecked(), -1);
	}
}
