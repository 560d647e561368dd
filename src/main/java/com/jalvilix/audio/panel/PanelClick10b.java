package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Envelope target button: selects target 1 (parameter 64) and shows it on the section.
 */
class PanelClick10b implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick10b(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 64, (byte) 1, 115);
		controls.envSection.setOption(1);
	}
}
