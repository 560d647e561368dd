package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Turns step flag index (the cell's place in the tempo panel) on or off and shows the cells
 * again.
 */
class SlotCellClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	SlotCellClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.stepFlags()[index] = ((CompoundButton) v).isChecked();
		owner.refreshButtons();
	}
}
