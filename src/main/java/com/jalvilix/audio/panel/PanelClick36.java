package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor step button: moves the selection or the edited value up by the large step.
 */
class PanelClick36 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick36(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stepValue(true, false);
	}
}
