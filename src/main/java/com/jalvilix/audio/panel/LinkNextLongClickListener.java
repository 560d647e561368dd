package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press moves the edit position on four steps.
 */
class LinkNextLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	LinkNextLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		for (int i = 0; i < 4; i++) owner.stepForward();
		return true;
	}
}
