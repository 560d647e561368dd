package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 5 of the transport selector (parameter 35); selecting it again clears it.
 */
class FifthActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FifthActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 5);
	}
}
