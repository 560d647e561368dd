/*
 * Resets a vertical slider to 100 on a long press. The value runs through the slider's own seek
 * listener, the panel is told a reset happened, and the text is set to "100".
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class MaxResetLongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	MaxResetLongClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final byte val = 100;
		// apply the default through the slider's own change listener
		slider.getSeekListener().onValueChanged(slider, val, true);
				
		controller.notifySliderReset(false);

		// Set last, so this plain "100" replaces any label the seek listener wrote.
		slider.setValueText(String.valueOf(val));

		return true;
	}

}
