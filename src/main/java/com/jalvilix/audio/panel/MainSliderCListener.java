package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes the mapped parameter of the main page shown (partIndex) to the selected track.
 */
class MainSliderCListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	MainSliderCListener(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		owner.setMappedParam(owner.partIndex, value);
		slider.setValueText(String.valueOf(owner.getMappedValue(owner.partIndex)));
	}
}
