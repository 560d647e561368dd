package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A pad click mutes, enables or triggers its part or patch, as the bank's display mode says.
 */
class PadClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	PadClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.onChannelClick(index, owner.displayMode, owner.lastBankA);
	}
}
