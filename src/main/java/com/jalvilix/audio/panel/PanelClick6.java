package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Envelope shape button: selects shape 5 (parameter 63) and shows it on the section.
 */
class PanelClick6 implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick6(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		owner.setChannelParam(owner.currentChannel, 63, (byte) 5, 114);
		controls.envSection.setValue(5);
	}
}
