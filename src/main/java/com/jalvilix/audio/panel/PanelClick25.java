package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 3.
 */
class PanelClick25 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick25(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(3);
	}
}
