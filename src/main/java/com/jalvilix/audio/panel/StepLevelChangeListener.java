package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes a user move of a step column's level bar to that column's level control of the effect in
 * the row's slot; the bar range 0..100 is stored as is.
 */
class StepLevelChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int pos;
	final ControlCodes group;
	final int slotIdx;
	final int posIdx;
	final VerticalSeekBar bar;

	StepLevelChangeListener(MixerPanel owner, int pos, ControlCodes group, int slotIdx, int posIdx, VerticalSeekBar bar) {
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
		final int ctrl = pos == 0 ? group.ctrlSlot01 : pos == 1 ? group.ctrlSlot04 : group.ctrlSlot07;
		owner.setParam(slotIdx, ctrl, (byte) value, posIdx, false, ctrl);
		bar.setValueText(String.valueOf(value));
	}
}
