package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A track button mutes, enables or triggers its part or patch, as the transport display mode says.
 */
class TrackSlotClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	TrackSlotClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.onChannelClick(index, owner.lastStep, owner.initialZoom);
	}
}
