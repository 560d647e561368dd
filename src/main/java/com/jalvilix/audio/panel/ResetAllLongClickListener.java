package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on reset clears every track of the sequencer, after releasing the edit latch.
 */
class ResetAllLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	ResetAllLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.resetLatch();
		owner.mixerModel().clearAll();
		owner.refreshValues();
		owner.refreshAllRows();
		owner.refreshStepStates();
		return true;
	}
}
