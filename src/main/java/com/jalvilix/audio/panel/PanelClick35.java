package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor step button: moves the selection or the edited value down by the small step.
 */
class PanelClick35 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick35(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepValue(false, true);
	}
}
