package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * A long press resets the pan bar to its centre (0) and writes it through the bar's listener.
 */
class StepPanLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int posIdx;
	final int slotIdx;
	final int pos;

	StepPanLongClickListener(MixerPanel owner, VerticalSeekBar bar, int posIdx, int slotIdx, int pos) {
		this.owner = owner;
		this.bar = bar;
		this.posIdx = posIdx;
		this.slotIdx = slotIdx;
		this.pos = pos;
	}

	@Override
	public boolean onLongClick(View v) {
		final int value = bar.getMaxValue() / 2;
		bar.setValue(value);
		bar.getSeekListener().onValueChanged(bar, value, true);
		bar.showHint(ParamFormatter.format(value - 100));
		return true;
	}
}
