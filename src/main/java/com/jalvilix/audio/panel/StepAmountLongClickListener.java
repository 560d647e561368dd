package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the amount bar to its default and writes it through the bar's listener.
 */
class StepAmountLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int posIdx;
	final int slotIdx;
	final int pos;

	StepAmountLongClickListener(MixerPanel owner, VerticalSeekBar bar, int posIdx, int slotIdx, int pos) {
		this.owner = owner;
		this.bar = bar;
		this.posIdx = posIdx;
		this.slotIdx = slotIdx;
		this.pos = pos;
	}

	@Override
	public boolean onLongClick(View v) {
		final int value = bar.getDefaultProgress();
		bar.setValue(value);
		bar.getSeekListener().onValueChanged(bar, value, true);
		bar.showHint(String.valueOf(value));
		return true;
	}
}
