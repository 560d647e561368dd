package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the aux power switch: parameter 45 of the current channel, 1 when checked.
 */
class AuxPowerClickListener implements View.OnClickListener {
	final MixerPanel owner;

	AuxPowerClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 45, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
