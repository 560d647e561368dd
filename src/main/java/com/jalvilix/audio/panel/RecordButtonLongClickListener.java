package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press links or unlinks the volume faders.
 */
class RecordButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	RecordButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.toggleLinkVolume((CustomButton) v);
		return true;
	}
}
