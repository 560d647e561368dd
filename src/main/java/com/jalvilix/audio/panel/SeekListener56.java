/*
 * Commits a user's slider move to the current channel, labels it in time units, then asks the
 * panel to update the slider view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * Writes the slider to parameter 56 of panel.currentChannel and shows it with the patch's time formatter.
 */
class SeekListener56 extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	SeekListener56(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Moves made in code stop here, so setting the bar programmatically writes nothing and
		// leaves the label alone.
		if (fromUser == false) return;
		// The cast keeps the low 8 bits: progress 100 stores 100, while 200 would store -56.
		final byte valu = (byte) progress;
		final GridPatch gpatch = panel.currentPatch();
		panel.setChannelValue(panel.currentChannel, 56, valu, false,
				105);
		// The patch host must be a ParamTable for this cast to succeed.
		slider.setValueText(((ParamTable) gpatch.host).formatTime(valu));
		// Runs after the write, so the view is updated with the value just stored.
		panel.updateSliderView(gpatch, 56, valu, seekBar);
	}
}
