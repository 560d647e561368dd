package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 4 and rearranges the steps to it.
 */
class OptionOneLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionOneLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(4, true, v.getContext());
		return true;
	}
}
