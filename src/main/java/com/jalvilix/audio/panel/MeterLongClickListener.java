package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the meter clears every level meter.
 */
class MeterLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	MeterLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.resetMixerLevels();
		return true;
	}
}
