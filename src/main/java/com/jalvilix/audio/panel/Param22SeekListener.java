/*
 * For user changes only, narrows the value to a byte and stores it as parameter 22 of the current
 * channel. It labels the slider with formatLevel of that byte and updates the slider view with it.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param22SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param22SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar arg0, int val, boolean changedByUser) {
		// Programmatic changes are skipped, so code that moves the slider does not write parameter
		// 22 again.
		if (changedByUser) {
			// The cast keeps the low 8 bits; for example, 130 becomes -126 for the write, the
			// label and the view alike.
			byte v = (byte) val;

			GridPatch currentPatch = controller.currentPatch();

			controller.setChannelValue(controller.currentChannel, 22, v, false, 7);
			
			slider.setValueText(((ParamTable) currentPatch.host).formatLevel(v));
			
			controller.updateSliderView(currentPatch, 22, v, arg0);
		}
	}

}
