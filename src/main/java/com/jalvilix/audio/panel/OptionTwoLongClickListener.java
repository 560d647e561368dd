package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press sets the beat division to 8 and rearranges the steps to it.
 */
class OptionTwoLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	OptionTwoLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.confirmBeatDiv(8, true, v.getContext());
		return true;
	}
}
