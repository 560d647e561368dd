package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the select button moves to the previous pattern row.
 */
class SelectLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	SelectLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.retreatStep();
		return true;
	}
}
