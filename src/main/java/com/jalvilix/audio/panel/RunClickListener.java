package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the run switch: parameter 63 of the current channel, 1 when checked.
 */
class RunClickListener implements View.OnClickListener {
	final MixerPanel owner;

	RunClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 63, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
