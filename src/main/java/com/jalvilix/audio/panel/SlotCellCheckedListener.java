package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ToggleCell;

/**
 * Mirrors a tempo panel cell's checked state into cell.checked, so its setter sees the shown
 * state; writes nothing.
 */
class SlotCellCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ToggleCell cell;

	SlotCellCheckedListener(MixerPanel owner, ToggleCell cell) {
		this.owner = owner;
		this.cell = cell;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		cell.checked = isChecked;
	}
}
