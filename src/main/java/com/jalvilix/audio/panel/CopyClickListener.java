package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Copies the current channel's notes; ClearClickListener is its counterpart.
 */
class CopyClickListener implements View.OnClickListener {
	final MixerPanel owner;

	CopyClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.mixerModel().copy(owner.currentChannel);
	}
}
