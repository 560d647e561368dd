/*
 * For user changes only, narrows the slider value to a byte and stores it as parameter 23 of the
 * current channel. It shows that byte as plain decimal text and passes it to updateSliderView with
 * the current patch.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

class Param23SeekListener extends VerticalSeekBarListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param23SeekListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar v, int val, boolean changedByUser) {
		if (changedByUser) {
			// The cast keeps the low 8 bits, so the label shows the stored byte. A value of 200
			// would read "-56".
			byte b = (byte) val;
			
			controller.setChannelValue(controller.currentChannel, 23, b, false, 8);

			slider.setValueText(String.valueOf(b));
			
			GridPatch currentPatch = controller.currentPatch();

			controller.updateSliderView(currentPatch, 23, b, v);
		}
	}

}
