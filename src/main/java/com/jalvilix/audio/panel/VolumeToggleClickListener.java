package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The volume panel's toggle switches the slider between the auto-start value and the idle value.
 */
class VolumeToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	VolumeToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.autoStart = ((CompoundButton) v).isChecked();
		owner.updateVolumePanel();
	}
}
