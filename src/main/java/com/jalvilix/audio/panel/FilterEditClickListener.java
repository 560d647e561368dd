package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the filter values for editing (edit mode 3); a second tap goes back to navigation.
 */
class FilterEditClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	FilterEditClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 3 ? 0 : 3;
		owner.refreshControls(true);
	}
}
