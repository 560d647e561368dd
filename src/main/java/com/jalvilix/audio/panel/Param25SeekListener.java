/*
 * For user changes only, narrows the slider value to a byte and stores it as parameter 25 of the
 * current channel. It labels the slider with that byte in plain decimal, then updates the slider
 * view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

class Param25SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param25SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar arg0, int val, boolean changedByUser) {
		if (changedByUser) {
			byte v = (byte) val;

			// The byte written here is the same one shown and passed to the view; values past 127
			// wrap, so 200 becomes -56.
			controller.setChannelValue(controller.currentChannel, 25, v, false, 5);
			
			slider.setValueText(String.valueOf(v));
			
			// Fetched after the write and used only for updateSliderView.
			GridPatch currentPatch = controller.currentPatch();
			
			controller.updateSliderView(currentPatch, 25, v, arg0);
		}
	}

}
