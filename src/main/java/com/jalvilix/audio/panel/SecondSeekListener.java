package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.panels.ControlPanel;

/**
 * The tempo glide length slider: the steps over which the tempo glides to its target.
 */
class SecondSeekListener extends SeekBarChangeAdapter {
	final MixerPanel owner;
	final ControlPanel panel;
	final HorizontalSeekBar bar;

	SecondSeekListener(MixerPanel owner, ControlPanel panel, HorizontalSeekBar bar) {
		this.owner = owner;
		this.panel = panel;
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
		panel.secondText.setText(String.valueOf(progress));
		if (fromUser) owner.tempoGlideSteps = progress;
	}
}
