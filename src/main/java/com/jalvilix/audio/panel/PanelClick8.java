package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes 1 when checked and 0 when unchecked to parameter 65 (envelope auto).
 */
class PanelClick8 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick8(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 65, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), 116);
	}
}
