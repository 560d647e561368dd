/*
 * Click calls the host's retreatStep. The clicked view is not read.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class StepClickListener implements View.OnClickListener {
	final MixerPanel host;

	StepClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.retreatStep();
	}
}
