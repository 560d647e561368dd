/*
 * On long press, flips the host's flagEnabled through setStepEditAutoInit and shows a hint with
 * flagEnabled as read after that call.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class AutoInitLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	AutoInitLongClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public boolean onLongClick(View v) {
		host.setStepEditAutoInit(!host.flagEnabled, v.getContext());
		((CustomToggleButton) v).showHint("Auto-Init Steps: " + (host.flagEnabled ? "ON" : "OFF"));
		// Returning true consumes the press, so no ordinary click follows it.
		return true;
	}
}
