package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 4 of the transport selector (parameter 35); selecting it again clears it.
 */
class FourthActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FourthActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 4);
	}
}
