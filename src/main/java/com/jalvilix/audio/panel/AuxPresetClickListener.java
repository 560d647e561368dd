package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the aux preset values for editing (edit mode 6); a second tap goes back to navigation.
 */
class AuxPresetClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	AuxPresetClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 6 ? 0 : 6;
		owner.refreshControls(true);
	}
}
