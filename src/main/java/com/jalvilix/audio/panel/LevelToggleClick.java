package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes 1 when checked and 0 when unchecked to parameter 66 (level enable).
 */
class LevelToggleClick implements View.OnClickListener {
	final MixerPanel owner;

	LevelToggleClick(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 66, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), 117);
	}
}
