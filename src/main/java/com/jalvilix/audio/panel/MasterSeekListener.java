package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * The master fader: while autoStop is on it sets the stop value, otherwise the live (auto-start)
 * value, the two values refreshMasterSlide shows on it.
 */
class MasterSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	MasterSeekListener(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		if (owner.autoStop) {
			owner.setAutoStopValue(value);
			slider.showHint(owner.getAutoStopText());
		} else {
			owner.setAutoStartValue(value);
			slider.showHint(owner.getAutoStartText());
		}
	}
}
