/*
 * Handles only user-made slider changes. It narrows the value to a byte, stores it as parameter 19
 * of the current channel, labels the slider with formatLevel and passes the same byte to
 * updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param19SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param19SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar arg0, int val, boolean changedByUser) {
		// Changes made from code arrive with changedByUser false and are ignored, so setting the
		// slider programmatically writes nothing back.
		if (changedByUser) {
			// The cast keeps the low 8 bits, so 200 becomes -56. The same byte goes to the
			// channel, the label and the view.
			byte v = (byte) val;

			GridPatch currentPatch = controller.currentPatch();

			controller.setChannelValue(controller.currentChannel, 19, v, false, 16);
			
			slider.setValueText(((ParamTable) currentPatch.host).formatLevel(v));

			controller.updateSliderView(currentPatch, 19, v, arg0);
		}
	}

}
