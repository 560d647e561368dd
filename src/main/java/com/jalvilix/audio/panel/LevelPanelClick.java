package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Switches the level mode (parameter 68) between 0 and 1 and shows the new state on the section.
 */
class LevelPanelClick implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	LevelPanelClick(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		final byte value = (byte) (owner.currentPatch().host.getParam(68) == 0 ? 1 : 0);
		owner.setChannelParam(owner.currentChannel, 68, value, 119);
		controls.levelSection.setMode(value);
	}
}
