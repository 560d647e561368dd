package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 8 of the transport selector (parameter 35); selecting it again clears it.
 */
class EighthActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	EighthActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 8);
	}
}
