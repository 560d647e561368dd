package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Moves the edit position back one step.
 */
class LinkPrevClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LinkPrevClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepBackward();
	}
}
