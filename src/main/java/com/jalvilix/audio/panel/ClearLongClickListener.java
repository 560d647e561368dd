/*
 * Long press calls the host's stepForward and returns true, so the event counts as consumed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	ClearLongClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public boolean onLongClick(View v) {
		host.stepForward();
	    return true;
	}
}
