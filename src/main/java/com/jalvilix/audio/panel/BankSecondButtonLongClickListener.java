package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the enable view button switches flag sync between the pads and the parts.
 */
class BankSecondButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankSecondButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.model.syncFlags = !owner.model.syncFlags;
		owner.applyPanelMode();
		return true;
	}
}
