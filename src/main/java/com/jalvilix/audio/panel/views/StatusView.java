package com.jalvilix.audio.panel.views;

import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The sequencer status: current step, bar (16 steps), stopped or idle.
 */
public class StatusView extends BasePanel {
	public DynamicTextView statusText;
	public int mode;
	public String text;

	private final Runnable refreshTask = new StatusViewTask(this);

	/** Mode 0..3: step, bar, stopped, idle; step and bar count from 1. */
	public void showStep(int step) {
		mode = 0;
		text = String.valueOf(step + 1);
		statusText.post(refreshTask);
	}

	public void showBar(int step) {
		mode = 1;
		text = String.valueOf(step / 16 + 1);
		statusText.post(refreshTask);
	}

	public void showStopped() {
		mode = 2;
		text = "";
		statusText.post(refreshTask);
	}

	public void showIdle() {
		mode = 3;
		text = "";
		statusText.post(refreshTask);
	}
}
