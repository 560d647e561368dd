/*
 * For user changes only, narrows the slider value to a byte and stores it as parameter 20 of the
 * current channel. It labels the slider with that byte in plain decimal, then refreshes the view
 * through updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

class Param20SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param20SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar arg0, int val, boolean changedByUser) {
		if (changedByUser) {
			byte v = (byte) val;
			
			controller.setChannelValue(controller.currentChannel, 20, v, false, 12);

			// Shows the byte after the cast, so the label matches what was stored, including any
			// wrap past 127.
			slider.setValueText(String.valueOf(v));
			
			// Fetched after the write and used only for the view update.
			GridPatch currentPatch = controller.currentPatch();

			controller.updateSliderView(currentPatch, 20, v, arg0);
		}
	}
	
}
