/*
 * On a click, relabels the slider with its current integer value as plain decimal text, with no
 * formatter, patch lookup or parameter write.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class Param20ClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param20ClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		final int val = slider.getValue();
		slider.setValueText(String.valueOf(val));
	}

}
