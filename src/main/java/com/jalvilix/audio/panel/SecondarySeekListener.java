/*
 * Only user moves write. The stored level is the slider position plus 50, while the hint shows the
 * raw position.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * The volume panel's secondary slider (0..25) sets the level, shown offset by 50.
 */
class SecondarySeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	SecondarySeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// Example: slider 0 stores 50, slider 10 stores 60 and slider 25 stores 75.
		owner.setSwing((byte) (value + 50), -1);
		bar.showHint(ParamFormatter.format(value));
	}
}
