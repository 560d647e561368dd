/*
 * Stores the MIDI in and out flags and posts one shared runnable that sets both LEDs' activated
 * state from them on the UI thread.
 */
package com.jalvilix.audio.panel.views;

import android.view.View;

import com.jalvilix.audio.panels.BasePanel;

/**
 * MIDI in/out activity lights.
 */
public class MidiActivityView extends BasePanel {
	public View inLed, outLed;
	public boolean inActive, outActive;

	private final Runnable refreshTask = new MidiActivityViewTask(this);

	public void setInActive(boolean inActive) {
		this.inActive = inActive;
		inLed.post(refreshTask);
	}

	public void setOutActive(boolean outActive) {
		this.outActive = outActive;
		// Posted through inLed as well; the task it queues updates both LEDs.
		inLed.post(refreshTask);
	}
}
