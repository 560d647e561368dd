package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes a step pad's bar (0..256, held at 127, the byte's top) to the value its pad mode shows: velocity or length (the step's pan byte).
 */
class StepPadBarListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int index;
	final VerticalSeekBar bar;

	StepPadBarListener(MixerPanel owner, int index, VerticalSeekBar bar) {
		this.owner = owner;
		this.index = index;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser || index >= owner.getStepCount()) return;
		com.jalvilix.audio.effect.Track step = owner.getCurrentPart().grid[owner.patternIndex][index];
		switch (owner.clickCount) {
		case 3:
			step.velocity = (byte) Math.min(value, 127);
			break;
		case 4:
			step.pan = (byte) Math.min(value, 127);
			break;
		default:
			return;
		}
		owner.refreshStepPad(index);
	}
}
