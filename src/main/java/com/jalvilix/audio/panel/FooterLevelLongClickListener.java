package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the footer's level button resets the current patch's level (parameter 3) to 0.
 */
class FooterLevelLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	FooterLevelLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setChannelValue(owner.currentChannel, 3, (byte) 0, false, -1);
		owner.refreshFooterLevel();
		return true;
	}
}
