package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets value 9 of the selected track back to 100.
 */
class MasterValueLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	MasterValueLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setTrackParam(owner.selectedTrack, 9, (byte) 100, false, 9);
		owner.refreshMasterValue();
		return true;
	}
}
