package com.jalvilix.audio.panel.widgets;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The timing offset control: a centred bar and its reset button, editable while the offset is
 * not locked.
 */
public class OffsetControl extends BasePanel {
	public VerticalSeekBar bar;
	public CustomButton resetButton;
	boolean editable;

	private final Runnable refreshTask = new OffsetControlTask(this);

	public void setEditable(boolean editable) {
		this.editable = editable;
		bar.post(refreshTask);
	}
}
