package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Switches the level option (parameter 69) between 0 and 1 and shows the new state on the section.
 */
class PanelClick16b implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick16b(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		final byte value = (byte) (owner.currentPatch().host.getParam(69) == 0 ? 1 : 0);
		owner.setChannelParam(owner.currentChannel, 69, value, 120);
		controls.levelSection.setOption(value);
	}
}
