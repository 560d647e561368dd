package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * The master fader: while autoStop is on it sets the stop value, otherwise value 9 of the selected
 * track (the part refreshMasterValue shows).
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
		if (owner.autoStop)
			owner.stopValue = value;
		else
			owner.setTrackParam(owner.selectedTrack, 9, (byte) value, false, 9);
		slider.showHint(String.valueOf(value));
	}
}
