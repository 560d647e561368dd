/*
 * Turns a user's slider move into a signed value for the current channel and labels the slider
 * with ParamFormatter.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes progress minus 100 to parameter 31 of the channel at panel.currentChannel. Progress 100
 * stores 0 and 150 stores 50.
 */
class SeekListener31 extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	SeekListener31(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Moves made in code stop here, so they neither write the parameter nor change the label.
		if (fromUser == false) return;
		// Progress 0 gives -100; the byte cast keeps results from -128 to 127 unchanged, so
		// progress from 0 to 227 is stored as is.
		final byte valu = (byte) (progress - 100);
		panel.setChannelValue(panel.currentChannel,
				31, (valu), false, 31);
		slider.setValueText(ParamFormatter.format(valu));
	}

}
