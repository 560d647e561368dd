package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Makes this modulation slot the active one; the LFO controls then show it.
 */
class ModSlotClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	ModSlotClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		MixerPanel.activeSlot = index;
		owner.filterPanel.setActiveSlot(index);
		owner.refreshLfoSliders();
	}
}
