/*
 * On a tap, refreshes the slider's label from its current value and writes nothing; the format
 * depends on panel.clickCount.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

class LevelResetClick implements View.OnClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	LevelResetClick(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onClick(View v) {
		final int progr = slider.getValue();
		// With clickCount 2, progress 150 reads as ParamFormatter.format(50); otherwise it reads
		// as half the value, "75", and integer division drops any remainder.
		if (panel.clickCount == 2) {
			slider.setValueText(ParamFormatter.format(progr - 100));
		} else {
			slider.setValueText(String.valueOf(progr / 2));
		}
	}				
}
