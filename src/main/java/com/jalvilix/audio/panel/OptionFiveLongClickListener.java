package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 6 and rearranges the steps to it.
 */
class OptionFiveLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionFiveLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(6, true, v.getContext());
		return true;
	}
}
