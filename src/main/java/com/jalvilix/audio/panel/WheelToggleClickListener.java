package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The wheel panel's toggle switches fine mode of the strips, master and wheel sliders.
 */
class WheelToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	WheelToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fineMode = ((CompoundButton) v).isChecked();
		owner.applyLocks(owner.accentFlag, owner.fineMode);
		owner.applyWheelLocks(owner.ampPanel, owner.accentFlag, owner.fineMode);
	}
}
