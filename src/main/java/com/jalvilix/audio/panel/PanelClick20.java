package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Switches the pan extra switch (parameter 72) between 0 and 1 and shows the new state on the
 * section.
 */
class PanelClick20 implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick20(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		final byte value = (byte) (owner.currentPatch().host.getParam(72) == 0 ? 1 : 0);
		owner.setChannelParam(owner.currentChannel, 72, value, 123);
		controls.panSection.setExtra(value);
	}
}
