/*
 * Commits a user's slider move to the current channel, labels it in level units, then asks the
 * panel to update the slider view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * Writes the slider to parameter 53 of panel.currentChannel and shows it with the patch's level
 * formatter.
 */
class VelocitySeekListener extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	VelocitySeekListener(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(final VerticalSeekBar seekBar, final int progress, boolean fromUser) {
		// Moves made in code stop here, so setting the bar programmatically writes nothing and
		// leaves the label alone.
		if (fromUser == false) return;
		// The cast keeps the low 8 bits: progress 0, the long-press reset value, stores 0, while
		// 200 would store -56.
		final byte valu = (byte) progress;
		final GridPatch gpatch = panel.currentPatch();
		panel.setChannelValue(panel.currentChannel, 53, valu, false,
				102);
		// The patch host must be a ParamTable for this cast to succeed.
		slider.setValueText(((ParamTable) gpatch.host).formatLevel(valu));
		// Runs after the write, so the view is updated with the value just stored.
		panel.updateSliderView(gpatch, 53, valu, seekBar);
	}

}
