package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Mutes or unmutes the patch of this strip.
 */
class PatchMuteClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	PatchMuteClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.togglePatchMuted(index, -1);
	}
}
