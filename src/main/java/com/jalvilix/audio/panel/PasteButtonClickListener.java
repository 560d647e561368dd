package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pastes the copied row into the current row at the edit position.
 */
class PasteButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	PasteButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pastePosition(owner.currentRow, owner.editBar);
	}
}
