package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Switches all effect slots of the row's track on or off and redraws the pads.
 */
class RowEnableClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int row;
	final int trackIndex;

	RowEnableClickListener(MixerPanel owner, int row, int trackIndex) {
		this.owner = owner;
		this.row = row;
		this.trackIndex = trackIndex;
	}

	@Override
	public void onClick(View v) {
		owner.getRowSettings(trackIndex, row).slotsEnabled = ((CompoundButton) v).isChecked();
		owner.refreshRows(true);
	}
}
