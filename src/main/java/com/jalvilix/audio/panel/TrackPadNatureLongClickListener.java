/*
 * Long press calls toggleLockFlags, copies host.bypassed into the track button state and posts
 * message 0 to its handler. It then shows the mode as Instant when bypassed is set and Normal
 * otherwise.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.LabeledButtonState;

class TrackPadNatureLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;
	final LabeledButtonState track;

	TrackPadNatureLongClickListener(MixerPanel host, LabeledButtonState track) {
		this.host = host;
		this.track = track;
	}

	@Override
	public boolean onLongClick(View v) {
		host.toggleLockFlags();
		// bypassed is read after toggleLockFlags, so the button state and the hint show the same
		// value.
		track.setToggled(host.bypassed);
		track.handler.sendEmptyMessage(0);
		((CustomButton) v).showHint("Track-Pads Nature: " + (host.bypassed ? "Instant" : "Normal"));
		return true;
	}
}
