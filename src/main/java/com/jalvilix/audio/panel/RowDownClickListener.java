package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Macro;

/**
 * Selects the previous row (down to 0) and shows it on the panel.
 */
class RowDownClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Macro panel;

	RowDownClickListener(MixerPanel owner, Macro panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (owner.currentRow > 0)
			owner.currentRow--;
		panel.setPosition(owner.currentRow, owner.editBar);
	}
}
