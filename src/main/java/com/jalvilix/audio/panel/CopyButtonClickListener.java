package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Copies the current row at the edit position.
 */
class CopyButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	CopyButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.copyPosition(owner.currentRow, owner.editBar);
	}
}
