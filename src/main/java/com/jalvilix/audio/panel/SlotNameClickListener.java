package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.TrackSlotPanel;

/**
 * A click on a slot's shortened name shows the full name as a tooltip.
 */
class SlotNameClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final TrackSlotPanel group;

	SlotNameClickListener(MixerPanel owner, TrackSlotPanel group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.refreshName();
	}
}
