package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the master section's secondary switch (switch 1 of the master synth).
 */
class MasterSecondToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MasterSecondToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMasterSwitch(1, ((CompoundButton) v).isChecked());
	}
}
