package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the mute view button switches flag sync between the pads and the parts.
 */
class BankFirstButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankFirstButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.model.syncFlags = !owner.model.syncFlags;
		owner.applyPanelMode();
		return true;
	}
}
