package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 2.
 */
class PanelClick24 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick24(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(2);
	}
}
