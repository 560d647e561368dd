package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the send effect switch: parameter 50 of the current channel, 1 when checked.
 */
class EffectClickListener implements View.OnClickListener {
	final MixerPanel owner;

	EffectClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 50, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
