/*
 * On tap, writes the toggle's checked state as 1 or 0 to parameter 0 of the current channel, then
 * has the owner redraw the footer toggle.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The footer toggle writes switch 0 of the current patch.
 */
class FooterToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FooterToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 0, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
		owner.refreshFooterToggle();
	}
}
