package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the main values for editing (edit mode 1); a second tap goes back to navigation.
 */
class MainEditClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	MainEditClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 1 ? 0 : 1;
		owner.refreshControls(true);
	}
}
