package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes a user move of the header's level bar to the row's master level; the bar range 0..200
 * is stored as -100..100.
 */
class HeaderLevelChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final ControlCodes group;
	final int slotIdx;
	final int posIdx;
	final VerticalSeekBar bar;

	HeaderLevelChangeListener(MixerPanel owner, ControlCodes group, int slotIdx, int posIdx, VerticalSeekBar bar) {
		this.owner = owner;
		this.group = group;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int value, boolean fromUser) {
		if (!fromUser) return;
		owner.setParam(slotIdx, group.ctrlSlot10, (byte) (value - 100), posIdx, false, group.ctrlSlot10);
		bar.setValueText(ParamFormatter.format(value - 100));
	}
}
