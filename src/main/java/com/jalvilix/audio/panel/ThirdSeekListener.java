/*
 * Keeps the tempo glide target in step with a horizontal slider: every progress change relabels
 * the panel's thirdText with progress minus 100, but only user moves store it.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * The tempo glide target slider: 0..200 is a tempo change of -100..100 BPM.
 */
class ThirdSeekListener extends SeekBarChangeAdapter {
	final MixerPanel owner;
	final HorizontalSeekBar bar;
	final ControlPanel panel;

	ThirdSeekListener(MixerPanel owner, HorizontalSeekBar bar, ControlPanel panel) {
		this.owner = owner;
		this.bar = bar;
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
		// For example, progress 130 formats 30; from a user drag, tempoGlideTarget becomes 30, and
		// progress 0 gives -100.
		panel.thirdText.setText(ParamFormatter.format(progress - 100));
		if (fromUser) owner.tempoGlideTarget = progress - 100;
	}
}
