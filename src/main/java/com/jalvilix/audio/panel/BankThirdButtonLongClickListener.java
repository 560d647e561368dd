package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the trigger view button switches flag sync between the pads and the parts.
 */
class BankThirdButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankThirdButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.model.syncFlags = !owner.model.syncFlags;
		owner.applyPanelMode();
		return true;
	}
}
