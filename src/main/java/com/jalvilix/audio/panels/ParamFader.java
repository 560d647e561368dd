package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * One synth parameter on a fader: the stored value, with the value the wheels modulate it to
 * marked beside it. accentMode: accent look; fineMode: fine drag.
 */
public class ParamFader extends BasePanel {
	public VerticalSeekBar bar;
	public boolean accentMode, fineMode;
	int value, ranged;

	private final Runnable refreshTask = new ParamFaderTask(this);

	public void setValues(int value, int ranged) {
		this.value = value;
		this.ranged = ranged;
		bar.post(refreshTask);
	}
}
