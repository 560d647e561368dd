/*
 * Forwards the secondary toggle's checked state to the master section view; it only updates the
 * view and writes nothing to the synth.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.MasterSectionView;

/**
 * Shows the master section's secondary switch state.
 */
class MasterSecondToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final MasterSectionView section;

	MasterSecondToggleCheckListener(MixerPanel owner, MasterSectionView section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// This runs on programmatic setChecked calls too, so the view follows refreshes.
		section.setSecondaryOn(checked);
	}
}
