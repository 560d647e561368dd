package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes a user move of a step column's pan bar to that column's pan control of the effect in
 * the row's slot; the bar range 0..200 is stored as -100..100.
 */
class StepPanChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int pos;
	final ControlCodes group;
	final int slotIdx;
	final int posIdx;
	final VerticalSeekBar bar;

	StepPanChangeListener(MixerPanel owner, int pos, ControlCodes group, int slotIdx, int posIdx, VerticalSeekBar bar) {
		this.owner = owner;
		this.pos = pos;
		this.group = group;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int value, boolean fromUser) {
		if (!fromUser) return;
		final int ctrl = pos == 0 ? group.ctrlSlot03 : pos == 1 ? group.ctrlSlot06 : group.ctrlSlot09;
		owner.setParam(slotIdx, ctrl, (byte) (value - 100), posIdx, false, ctrl);
		bar.setValueText(ParamFormatter.format(value - 100));
	}
}
