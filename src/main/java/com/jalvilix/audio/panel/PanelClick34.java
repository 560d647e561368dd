package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor step button: moves the selection or the edited value up by the small step.
 */
class PanelClick34 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick34(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepValue(true, true);
	}
}
