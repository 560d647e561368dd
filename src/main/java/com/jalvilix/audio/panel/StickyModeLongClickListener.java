/*
 * Long press inverts host.flagEl through setSlideChained and shows a hint with flagEl as read
 * after the call. The press is consumed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class StickyModeLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	StickyModeLongClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public boolean onLongClick(View v) {
		host.setSlideChained(!host.flagEl);
		((CustomToggleButton) v).showHint("Sticky Mode: " + (host.flagEl ? "ON" : "OFF"));
		return true;
	}
}
