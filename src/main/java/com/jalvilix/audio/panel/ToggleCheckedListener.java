package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ToggleCell;

/**
 * Only records the checked state of the row header's enable check.
 */
class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ToggleCell state;

	ToggleCheckedListener(MixerPanel owner, ToggleCell state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		state.checked = checked;
	}
}
