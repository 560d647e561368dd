package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the mode toggle switches the secondary flag of the envelope wheels.
 */
class ModeToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	ModeToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.secondaryFlag = !owner.secondaryFlag;
		owner.setEnvelopeFlags(owner.accentFlag, owner.secondaryFlag);
		return true;
	}
}
