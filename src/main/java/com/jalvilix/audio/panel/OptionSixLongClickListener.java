package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 12 and rearranges the steps to it.
 */
class OptionSixLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionSixLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(12, true, v.getContext());
		return true;
	}
}
