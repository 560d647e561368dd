package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the level bar to its default and writes it through the bar's listener.
 */
class StepLevelLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final int pos;
	final VerticalSeekBar bar;
	final int posIdx;
	final int slotIdx;

	StepLevelLongClickListener(MixerPanel owner, int pos, VerticalSeekBar bar, int posIdx, int slotIdx) {
		this.owner = owner;
		this.pos = pos;
		this.bar = bar;
		this.posIdx = posIdx;
		this.slotIdx = slotIdx;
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
