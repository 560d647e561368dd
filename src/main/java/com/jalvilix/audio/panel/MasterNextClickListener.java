/*
 * Steps the master source forward by one and then refreshes the main toggles.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.MasterSectionView;

/**
 * Steps the master source on to the next source.
 */
class MasterNextClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final MasterSectionView section;

	MasterNextClickListener(MixerPanel owner, MasterSectionView section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		owner.stepMasterSource(1);
		// The refresh follows the step, so the toggles read the newly selected source.
		owner.refreshMainToggles();
	}
}
