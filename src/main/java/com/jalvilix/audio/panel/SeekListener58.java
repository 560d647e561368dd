/*
 * Commits a user's slider move to the current channel, labels it as a rate, then asks the panel to
 * update the slider view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * Writes the slider to parameter 58 of panel.currentChannel and shows it with the patch's rate formatter.
 */
class SeekListener58 extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	SeekListener58(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(final VerticalSeekBar seekBar, final int progress, boolean fromUser) {
		// Moves made in code stop here, so setting the bar programmatically writes nothing and
		// leaves the label alone.
		if (fromUser == false) return;
		final byte valu = (byte) progress;
		final GridPatch gpatch = panel.currentPatch();
		// XyPadListener writes the same parameter with the same last argument, 96, from its y
		// axis.
		panel.setChannelValue(panel.currentChannel, 58, valu, false,
				96);
		// The patch host must be a ParamTable for this cast to succeed.
		slider.setValueText(((ParamTable) gpatch.host).formatRate(valu));
		// Runs after the write, so the view is updated with the value just stored.
		panel.updateSliderView(gpatch, 58, valu, seekBar);
	}
}
