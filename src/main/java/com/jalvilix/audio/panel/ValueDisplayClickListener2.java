/*
 * On a click, relabels the slider with its current integer value as plain decimal text, without
 * writing any parameter.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ValueDisplayClickListener2 implements View.OnClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	ValueDisplayClickListener2(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		int val = slider.getValue();
		slider.setValueText(String.valueOf(val));
	}

}
