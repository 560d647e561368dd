package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the mixer enable switch: parameter 36 of the current channel, 1 when checked.
 */
class MixerEnableClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MixerEnableClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 36, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
