package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the footer toggle switches solo mode.
 */
class FooterToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	FooterToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.isSoloMode = !owner.isSoloMode;
		owner.arpPanel.setSoloMode(owner.isSoloMode);
		return true;
	}
}
