package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor step button: moves the selection or the edited value down by the large step.
 */
class PanelClick37 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick37(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepValue(false, false);
	}
}
