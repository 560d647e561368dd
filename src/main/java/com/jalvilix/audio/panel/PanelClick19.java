package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Switches the pan option (parameter 71) between 0 and 1 and shows the new state on the section.
 */
class PanelClick19 implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick19(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		final byte value = (byte) (owner.currentPatch().host.getParam(71) == 0 ? 1 : 0);
		owner.setChannelParam(owner.currentChannel, 71, value, 122);
		controls.panSection.setOption(value);
	}
}
