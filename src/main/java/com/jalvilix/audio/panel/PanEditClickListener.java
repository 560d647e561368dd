package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the pan values for editing (edit mode 2); a second tap goes back to navigation.
 */
class PanEditClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	PanEditClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 2 ? 0 : 2;
		owner.refreshControls(true);
	}
}
