package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 6 of the transport selector (parameter 35); selecting it again clears it.
 */
class SixthActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SixthActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 6);
	}
}
