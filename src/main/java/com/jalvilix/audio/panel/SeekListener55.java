/*
 * Commits a user's slider move to the current channel, labels it, then asks the panel to update
 * the slider view for the current patch.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

/**
 * Writes the slider to parameter 55 of panel.currentChannel. The text shows the stored byte as plain
 * decimal.
 */
class SeekListener55 extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	SeekListener55(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(final VerticalSeekBar seekBar, final int progress, boolean fromUser) {
		// Moves made in code stop here, so setting the bar programmatically writes nothing and
		// leaves the label alone.
		if (fromUser == false) return;
		// The cast keeps the low 8 bits: progress 100 stores 100, while 200 would store -56.
		final byte valu = (byte) progress;
		panel.setChannelValue(panel.currentChannel, 55, valu, false,
				104);
		slider.setValueText(String.valueOf(valu));
		final GridPatch gpatch = panel.currentPatch();
		// Runs after the write, so the view is updated with the value just stored.
		panel.updateSliderView(gpatch, 55, valu, seekBar);
	}

}
