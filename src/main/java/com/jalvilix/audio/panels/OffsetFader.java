package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A centred synth parameter on a fader, its values moved up by the centre: the stored value, with
 * the modulated value marked beside it. accentMode: accent look; fineMode: fine drag.
 */
public class OffsetFader extends BasePanel {
	public VerticalSeekBar bar;
	public boolean accentMode, fineMode;
	int value, ranged;

	private final Runnable refreshTask = new OffsetFaderTask(this);

	public void setValues(int value, int ranged) {
		this.value = value;
		this.ranged = ranged;
		bar.post(refreshTask);
	}
}
