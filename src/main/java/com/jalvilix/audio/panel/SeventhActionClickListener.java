package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 7 of the transport selector (parameter 35); selecting it again clears it.
 */
class SeventhActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SeventhActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 7);
	}
}
