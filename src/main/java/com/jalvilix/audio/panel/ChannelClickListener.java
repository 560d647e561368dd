/*
 * A click stores the button's new checked state in the owner's three-level checkedFlags table,
 * indexed by the row, track and slot given at construction, then asks the owner to redraw that
 * row's checks and flags.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Swaps which parameter pair (0/1 or 3/4) the slot's primary controls edit, then redraws the row.
 */
class ChannelClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int row;
	final int trackIndex;
	final int slot;
	final ChannelFlags flags;

	ChannelClickListener(MixerPanel owner, int row, int trackIndex, int slot, ChannelFlags flags) {
		this.owner = owner;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.flags = flags;
	}

	@Override
	public void onClick(View v) {
		// isChecked already reports the toggled state when onClick runs.
		owner.checkedFlags[row][trackIndex][slot] = ((CompoundButton) v).isChecked();
		owner.refreshRowChecks(row);
		owner.refreshRowFlags(row);
	}
}
