package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the main switch: parameter 42 of the current channel, 1 when checked.
 */
class MainToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MainToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 42, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
