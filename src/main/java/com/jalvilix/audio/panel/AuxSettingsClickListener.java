package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the aux settings values for editing (edit mode 5); a second tap goes back to navigation.
 */
class AuxSettingsClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	AuxSettingsClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 5 ? 0 : 5;
		owner.refreshControls(true);
	}
}
