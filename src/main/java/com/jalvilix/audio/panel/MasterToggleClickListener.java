package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the master section's primary switch (switch 0 of the master synth).
 */
class MasterToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MasterToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMasterSwitch(0, ((CompoundButton) v).isChecked());
	}
}
