/*
 * The index is fixed at construction, and it is the only value the long press passes to
 * owner.selectSlot.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * A long press on the select button selects its slot.
 */
class SelectButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;

	SelectButtonLongClickListener(MixerPanel owner, int index, ChannelFlags strip) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.selectSlot(index);
		// Returning true consumes the press, so the button's click listener does not also fire.
		return true;
	}
}
