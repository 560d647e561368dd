package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Opens the mixer values for editing (edit mode 4); a second tap goes back to navigation.
 */
class MixerEditClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	MixerEditClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.laneEditMode = owner.laneEditMode == 4 ? 0 : 4;
		owner.refreshControls(true);
	}
}
