package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Clears the current row at the edit position.
 */
class ClearButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ClearButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.clearPosition(owner.currentRow, owner.editBar, false);
	}
}
