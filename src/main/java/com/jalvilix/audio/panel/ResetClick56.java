/*
 * On a tap, re-labels the slider with its current value run through the current patch's time
 * formatter, as SeekListener56 does; nothing is written.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class ResetClick56 implements View.OnClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	ResetClick56(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onClick(View v) {
		final GridPatch gpatch;
		final int progr;
		gpatch = panel.currentPatch();
		progr = slider.getValue();
		// The patch host must be a ParamTable for this cast to succeed.
		slider.setValueText(((ParamTable) gpatch.host).formatTime(progr));
	}				
}
