package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ControlPanel;

/**
 * The step count slider shows the count minus 1 (0..15 for 1..16 steps); a drag sets it.
 */
class GainSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final ControlPanel panel;

	GainSeekListener(MixerPanel owner, ControlPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int progress, boolean fromUser) {
		if (!fromUser) return;
		owner.setStepCount(progress + 1);
		owner.refreshVoiceDisplay();
	}
}
