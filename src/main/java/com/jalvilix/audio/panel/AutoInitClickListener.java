/*
 * Forwards the button's checked state, read at click time, to the host's setActiveAndRefresh so
 * the panel turns the feature on or off.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class AutoInitClickListener implements View.OnClickListener {
	final MixerPanel host;

	AutoInitClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton)v).isChecked();
		
		host.setActiveAndRefresh(checked);
	}
}
