package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press moves the edit position back four steps.
 */
class LinkPrevLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	LinkPrevLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		for (int i = 0; i < 4; i++) owner.stepBackward();
		return true;
	}
}
