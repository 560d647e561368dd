/*
 * A click sets the owner's matrix mode from the toggle, 1 when checked and 0 when not, then shows
 * that mode on the channel panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Mode toggle D switches between the two matrix modes.
 */
class ModeDClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ChannelPanel panel;

	ModeDClickListener(MixerPanel owner, ChannelPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.setMatrixMode(((CompoundButton) v).isChecked() ? 1 : 0);
		// The mode is read back from the owner, not taken from the toggle.
		panel.setModeIndex(owner.matrixMode);
	}
}
