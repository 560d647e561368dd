package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Envelope shape button: selects shape 2 (parameter 63) and shows it on the section.
 */
class PanelClick3 implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick3(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 63, (byte) 2, 114);
		controls.envSection.setValue(2);
	}
}
