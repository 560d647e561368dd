package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Bank;

/**
 * The option button steps the track buttons to the next page (lower parts, upper parts, patches)
 * and binds them again.
 */
class TrackOptionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Bank row;

	TrackOptionClickListener(MixerPanel owner, Bank row) {
		this.owner = owner;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		owner.initialZoom = (owner.initialZoom + 1) % 3;
		owner.bindTrackButtons(owner.oscillatorPanels);
	}
}
