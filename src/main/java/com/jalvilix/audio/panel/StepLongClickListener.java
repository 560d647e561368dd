/*
 * Long press calls stepBackward on the host and returns true to consume the event.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class StepLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	StepLongClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public boolean onLongClick(View v) {
		host.stepBackward();
	    return true;
	}
}
