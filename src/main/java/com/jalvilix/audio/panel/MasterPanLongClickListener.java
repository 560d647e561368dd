/*
 * Centres the master pan by handing the centre value to the slider's listener as a user change,
 * then moving the thumb and redrawing the main strip.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press centres the master pan through the slider's own listener.
 */
class MasterPanLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	MasterPanLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		// Integer division, so a maximum of 200 gives 100 and 127 gives 63.
		final int centre = bar.getMaxValue() / 2;
		bar.getSeekListener().onValueChanged(bar, centre, true);
		bar.setValue(centre);
		owner.refreshMainStrip();
		return true;
	}
}
