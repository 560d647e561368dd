/*
 * On a click, relabels the slider with its current value formatted by the current patch's
 * ParamTable formatLevel, without writing any parameter.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param22ClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param22ClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		GridPatch currentPatch = controller.currentPatch();
		final int val = slider.getValue();
		
		slider.setValueText(((ParamTable) currentPatch.host).formatLevel(val));
		
	}

}
