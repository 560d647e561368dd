package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 2 of the transport selector (parameter 35); selecting it again clears it.
 */
class SecondActionValueClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SecondActionValueClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 2);
	}
}
