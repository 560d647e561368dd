package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Record on while the button is checked, off otherwise.
 */
class RecordButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	RecordButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRecordMode(((CompoundButton) v).isChecked() ? 1 : 0, false);
	}
}
