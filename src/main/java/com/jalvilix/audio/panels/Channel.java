package com.jalvilix.audio.panels;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A level bar with its value text, such as the tempo: the caller moves the bar, the level is
 * shown as text.
 */
public class Channel extends BasePanel {
	public SeekBar seekBar;
	public TextView levelText;
	public float level;

	private final Runnable refreshTask = new ChannelTask(this);

	public void setLevel(float level) {
		this.level = level;
		seekBar.post(refreshTask);
	}
}
