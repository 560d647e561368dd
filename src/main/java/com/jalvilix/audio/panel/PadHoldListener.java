package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing a held pad releases the note a trigger click started.
 */
class PadHoldListener implements OnReleaseListener {
	final MixerPanel owner;
	final int index;

	PadHoldListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onRelease(View v) {
		owner.onChannelLongClick(index, owner.displayMode, owner.lastBankA);
	}
}
