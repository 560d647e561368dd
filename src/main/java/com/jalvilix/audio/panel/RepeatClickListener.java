package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The repeat toggle switches note repeat of the transport panel.
 */
class RepeatClickListener implements View.OnClickListener {
	final MixerPanel owner;

	RepeatClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRepeatEnabled(((CompoundButton) v).isChecked());
	}
}
