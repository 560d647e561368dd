/*
 * Resets a slider to 0 on a long press through its registered seek listener, flagged as a user
 * change. It then notifies the panel of the reset and shows "0" as plain text.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class Value0LongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Value0LongClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final byte val = 0;
		
		slider.getSeekListener().onValueChanged(slider, val, true);
				
		controller.notifySliderReset(false);

		// Set last, so "0" replaces any label the seek listener wrote.
		slider.setValueText(String.valueOf(val));

		return true;
	}

}
