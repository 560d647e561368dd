/*
 * On a long press, drives the slider's own seek listener to 0 as a user change, refreshes the
 * panel's controls, then labels the slider "0".
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ResetLongClick0 implements View.OnLongClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	ResetLongClick0(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public boolean onLongClick(View v) {
		final int resetValue = 0;
		slider.getSeekListener().onValueChanged(slider, resetValue, true);
		panel.refreshControls(false);
		slider.setValueText(String.valueOf(resetValue));
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
