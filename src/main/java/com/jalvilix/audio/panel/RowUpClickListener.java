package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Macro;

/**
 * Selects the next row (up to rowCount - 1) and shows it on the panel.
 */
class RowUpClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Macro panel;

	RowUpClickListener(MixerPanel owner, Macro panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (owner.currentRow < owner.rowCount - 1)
			owner.currentRow++;
		panel.setPosition(owner.currentRow, owner.editBar);
	}
}
