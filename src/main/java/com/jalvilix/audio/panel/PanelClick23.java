package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 1.
 */
class PanelClick23 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick23(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(1);
	}
}
