package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press clears the current row at every position.
 */
class ClearButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	ClearButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.clearPosition(owner.currentRow, owner.editBar, true);
		return true;
	}
}
