package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalProgressBar;

/**
 * Stereo level meter of a strip: one bar per side.
 */
public class StereoMeter extends BasePanel {
	public VerticalProgressBar leftBar, rightBar;
	public int left, right;

	private final Runnable refreshTask = new StereoMeterTask(this);

	public void setLeft(int left) {
		this.left = left;
		leftBar.post(refreshTask);
	}

	public void setRight(int right) {
		this.right = right;
		leftBar.post(refreshTask);
	}
}
