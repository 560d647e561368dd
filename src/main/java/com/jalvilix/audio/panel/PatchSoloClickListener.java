package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Solos or unsoloes the patch of this strip.
 */
class PatchSoloClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	PatchSoloClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.togglePatchSoloed(index, -1);
	}
}
