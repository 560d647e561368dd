package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the envelope amount to 0 through the slider's listener, which writes it.
 */
class ResetLongClick60 implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	ResetLongClick60(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final int resetValue = 0;
		slider.getSeekListener().onValueChanged(slider, resetValue, true);
		owner.refreshControls(false);
		slider.setValueText(String.valueOf(resetValue));
		return true;
	}
}
