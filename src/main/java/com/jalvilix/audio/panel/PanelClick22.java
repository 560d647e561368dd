package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor mode button: switches the lane editor to edit mode 0 (navigation).
 */
class PanelClick22 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick22(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditMode(0);
	}
}
