package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 8.
 */
class PanelClick30 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick30(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(8);
	}
}
