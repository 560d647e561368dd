package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 1 of the transport selector (parameter 35); selecting it again clears it.
 */
class FirstActionValueClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FirstActionValueClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 1);
	}
}
