/*
 * Long press runs handleCommand with host.lastStep and returns its result as the consumed flag.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PlayLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	PlayLongClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public boolean onLongClick(View v) {
	    return host.handleCommand(host.lastStep);
	}
}
