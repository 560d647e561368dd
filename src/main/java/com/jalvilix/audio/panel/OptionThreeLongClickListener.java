package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 16 and rearranges the steps to it.
 */
class OptionThreeLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionThreeLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(16, true, v.getContext());
		return true;
	}
}
