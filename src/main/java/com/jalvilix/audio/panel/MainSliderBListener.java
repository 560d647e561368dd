package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes the second value of the main page shown (partIndex 3, 4 or 5) to the selected channel.
 * Other pages write nothing.
 */
class MainSliderBListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	MainSliderBListener(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final byte v = (byte) value;
		int param;
		int id;
		switch (owner.partIndex) {
			case 3:
				param = 19;
				id = 70;
				break;
			case 4:
				param = 23;
				id = 77;
				break;
			case 5:
				param = 49;
				id = 84;
				break;
			default:
				return;
		}
		owner.setChannelValue(owner.currentChannel, param, v, false, id);
		slider.setValueText(String.valueOf(v));
	}
}
