package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Confirmed: applies the beat division, rearranging the steps when asked.
 */
class BeatDivConfirmListener implements Callback {
	final MixerPanel owner;
	final int newValue;
	final boolean reArr;

	BeatDivConfirmListener(MixerPanel owner, int newValue, boolean reArr) {
		this.owner = owner;
		this.newValue = newValue;
		this.reArr = reArr;
	}

	@Override
	public void invoke() {
		owner.applyBeatDiv(newValue, reArr);
	}
}
