/*
 * Click calls the host's advanceStep. Nothing is read from the clicked view.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ResetClickListener2 implements View.OnClickListener {
	final MixerPanel host;

	ResetClickListener2(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.advanceStep();
	}
}
