package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects value 3 of the transport selector (parameter 35); selecting it again clears it.
 */
class ThirdActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ThirdActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleParamValue((byte) 3);
	}
}
