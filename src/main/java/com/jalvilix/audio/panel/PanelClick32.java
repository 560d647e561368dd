package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 10.
 */
class PanelClick32 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick32(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(10);
	}
}
