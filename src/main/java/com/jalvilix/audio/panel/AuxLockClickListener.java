package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the aux lock switch: parameter 44 of the current channel, 1 when checked.
 */
class AuxLockClickListener implements View.OnClickListener {
	final MixerPanel owner;

	AuxLockClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 44, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
