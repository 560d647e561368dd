package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A level bar that follows a value, such as the tempo.
 */
public class Channel extends BasePanel {
	public VerticalSeekBar seekBar;
	public float level;

	private final Runnable refreshTask = new ChannelTask(this);

	public void setLevel(float level) {
		this.level = level;
		seekBar.post(refreshTask);
	}
}
