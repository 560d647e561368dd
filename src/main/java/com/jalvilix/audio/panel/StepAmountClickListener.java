package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A click on the amount label writes the bar's value again through its listener, e.g. into the
 * step being edited.
 */
class StepAmountClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int slotIdx;
	final int posIdx;
	final int pos;

	StepAmountClickListener(MixerPanel owner, VerticalSeekBar bar, int slotIdx, int posIdx, int pos) {
		this.owner = owner;
		this.bar = bar;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		bar.getSeekListener().onValueChanged(bar, bar.getValue(), true);
	}
}
