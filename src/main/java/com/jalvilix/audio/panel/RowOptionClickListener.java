package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ActionButton;

/**
 * The option button of a patch row mutes or unmutes the patch of that row.
 */
class RowOptionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ActionButton section;

	RowOptionClickListener(MixerPanel owner, ActionButton section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		final int row = java.util.Arrays.asList(owner.oscillatorSections).indexOf(section);
		owner.togglePatchMuted(row, -1);
		owner.refreshRow(row);
	}
}
