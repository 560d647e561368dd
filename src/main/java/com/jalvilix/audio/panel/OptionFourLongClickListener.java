package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 3 and rearranges the steps to it.
 */
class OptionFourLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionFourLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(3, true, v.getContext());
		return true;
	}
}
