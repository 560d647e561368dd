package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;

/**
 * The note grid's mode button: with linked sends it steps to the next mode, else it opens the mode
 * dialog.
 */
class PrimaryButtonClickListener implements View.OnClickListener {
	final NoteGridScreen owner;

	PrimaryButtonClickListener(NoteGridScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (MixerPanel.sendLinked) {
			owner.controller.setPageIndex(owner.controller.nextPageIndex());
		} else {
			owner.showSlotDialog();
		}
	}
}
