/*
 * Forwards the primary toggle's checked state to the master section view; it only updates the view
 * and writes nothing to the synth.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.MasterSectionView;

/**
 * Shows the master section's primary switch state.
 */
class MasterToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final MasterSectionView section;

	MasterToggleCheckListener(MixerPanel owner, MasterSectionView section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// This runs on programmatic setChecked calls too, so the view follows refreshes.
		section.setPrimaryOn(checked);
	}
}
