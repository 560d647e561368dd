package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * A long press centres the header's level bar (stored 0) and writes it through the bar's listener.
 */
class HeaderLevelLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int posIdx;
	final int slotIdx;

	HeaderLevelLongClickListener(MixerPanel owner, VerticalSeekBar bar, int posIdx, int slotIdx) {
		this.owner = owner;
		this.bar = bar;
		this.posIdx = posIdx;
		this.slotIdx = slotIdx;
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
