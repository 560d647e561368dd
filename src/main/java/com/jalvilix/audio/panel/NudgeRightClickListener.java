package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel;

/**
 * Raises the tempo by 0.1 BPM. adjustValue keeps it within 20..999 and sends it on.
 */
class NudgeRightClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel panel;

	NudgeRightClickListener(MixerPanel owner, ControlPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.adjustValue(0.1f);
		owner.refreshLevelDisplays();
	}
}
