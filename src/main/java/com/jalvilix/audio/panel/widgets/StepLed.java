package com.jalvilix.audio.panel.widgets;

import android.view.View;

import com.jalvilix.audio.panels.BasePanel;

/**
 * One step light of a step row; the first step of a beat is marked.
 */
public class StepLed extends BasePanel {
	public View led;
	public boolean on, beatStart;

	private final Runnable refreshTask = new StepLedTask(this);

	public void turnOn() {
		on = true;
		led.post(refreshTask);
	}

	public void turnOff() {
		on = false;
		led.post(refreshTask);
	}

	public void setBeatStart(boolean beatStart) {
		this.beatStart = beatStart;
		led.post(refreshTask);
	}
}
