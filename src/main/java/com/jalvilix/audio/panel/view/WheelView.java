package com.jalvilix.audio.panel.view;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.BasePanel;

/**
 * A position wheel: its value follows the selected index.
 */
public class WheelView extends BasePanel {
	public VerticalSeekBar wheel;
	public int row, index;

	private final Runnable refreshTask = new WheelViewTask(this);

	public void setPosition(int row, int index) {
		this.row = row; this.index = index;
		wheel.post(refreshTask);
	}
}
