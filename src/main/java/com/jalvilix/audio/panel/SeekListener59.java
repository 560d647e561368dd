/*
 * Commits a user's slider move to the current channel, labels it as an offset, then asks the panel
 * to update the slider view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * Writes the slider to parameter 59 of panel.currentChannel and shows it with the patch's offset
 * formatter.
 */
class SeekListener59 extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	SeekListener59(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Moves made in code stop here, so setting the bar programmatically writes nothing and
		// leaves the label alone.
		if (fromUser == false) return;
		final GridPatch gpatch = panel.currentPatch();
		final byte valu = (byte) progress;
		// XyPadListener writes the same parameter with the same last argument, 97, from its x
		// axis.
		panel.setChannelValue(panel.currentChannel, 59, valu, false,
				97);
		slider.setValueText(((ParamTable) gpatch.host).formatOffset(valu));
		// Runs after the write, so the view is updated with the value just stored.
		panel.updateSliderView(gpatch, 59, valu, seekBar);
	}
}
