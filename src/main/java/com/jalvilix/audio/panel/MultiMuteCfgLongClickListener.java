/*
 * Long press calls toggleAlternate on the host, then shows a hint built from host.altSourceA as
 * read after the toggle, and consumes the event.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class MultiMuteCfgLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	MultiMuteCfgLongClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public boolean onLongClick(View v) {
		host.toggleAlternate();
		((CustomToggleButton) v).showHint("Multi-Mute Cfg: " + (host.altSourceA ? "ON" : "OFF"));
		return true;
	}
}
