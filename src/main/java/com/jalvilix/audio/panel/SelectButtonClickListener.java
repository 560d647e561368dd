package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * The select button of a channel strip opens the effect picker for its channel: the page that
 * shows the strip builds it, reached through the master view's handler (message 1, the strip's
 * index).
 */
class SelectButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;

	SelectButtonClickListener(MixerPanel owner, int index, ChannelFlags strip) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
	}

	@Override
	public void onClick(View v) {
		owner.accentRow.handler.obtainMessage(1, index, 0).sendToTarget();
	}
}
