/*
 * Steps the master source back by one and then refreshes the main toggles.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.MasterSectionView;

/**
 * Steps the master source back to the previous source.
 */
class MasterPrevClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final MasterSectionView section;

	MasterPrevClickListener(MixerPanel owner, MasterSectionView section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		owner.stepMasterSource(-1);
		// The refresh follows the step, so the toggles read the newly selected source.
		owner.refreshMainToggles();
	}
}
