/*
 * For user changes only, narrows the value to a byte and stores it as parameter 24 of the current
 * channel. It labels the slider with formatLevel of that byte and updates the slider view with it.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param24SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param24SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar v, int val, boolean changedByUser) {
		// Programmatic changes are skipped, so code that moves the slider does not write parameter
		// 24 again.
		if (changedByUser) {
			// The cast keeps the low 8 bits; for example, 130 becomes -126 for the write, the
			// label and the view alike.
			byte b = (byte) val;
			
			GridPatch currentPatch = controller.currentPatch();

			controller.setChannelValue(controller.currentChannel, 24, b, false, 9);
			
			slider.setValueText(((ParamTable) currentPatch.host).formatLevel(b));

			controller.updateSliderView(currentPatch, 24, b, v);
		}
	}

}
