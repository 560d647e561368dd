package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Moves the edit position on one step.
 */
class LinkNextClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LinkNextClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepForward();
	}
}
