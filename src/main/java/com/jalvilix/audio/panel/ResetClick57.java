/*
 * On a tap, rewrites the slider's label as its current value in plain decimal, the format
 * SeekListener57 uses; no parameter is written.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ResetClick57 implements View.OnClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	ResetClick57(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onClick(View v) {
		final int progr = slider.getValue();
		slider.setValueText(String.valueOf(progr));
	}
}
