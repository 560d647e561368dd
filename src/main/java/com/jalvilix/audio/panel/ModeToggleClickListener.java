/*
 * A click sets the owner's solo mode from the toggle's checked state, then has the owner refresh
 * the checked state it shows.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The editor's mode toggle switches solo mode.
 */
class ModeToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ModeToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.isSoloMode = ((CompoundButton) v).isChecked();
		owner.refreshCheckedState();
	}
}
