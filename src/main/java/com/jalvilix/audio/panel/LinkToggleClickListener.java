package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Links the edit position to the play position, or unlinks it.
 */
class LinkToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LinkToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setEditPlayPosLinked(((CompoundButton) v).isChecked(), v.getContext());
	}
}
