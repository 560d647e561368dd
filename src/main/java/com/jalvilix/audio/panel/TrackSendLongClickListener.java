package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press links or unlinks the send buttons of all strips (sendLinked).
 */
class TrackSendLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final int index;

	TrackSendLongClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public boolean onLongClick(View v) {
		MixerPanel.sendLinked = !MixerPanel.sendLinked;
		((CustomButton) v).showHint(MixerPanel.sendLinked ? "Link Sends: ON" : "Link Sends: OFF");
		return true;
	}
}
