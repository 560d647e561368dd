package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Switches quantizing of recorded notes on or off.
 */
class QuantizeClickListener implements View.OnClickListener {
	final MixerPanel owner;

	QuantizeClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.quantizeEnabled = !owner.quantizeEnabled;
		owner.refreshQuantize();
	}
}
