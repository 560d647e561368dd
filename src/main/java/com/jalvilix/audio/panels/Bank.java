package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * One pad of a pad bank: the pad, its option button and the track button; a played step flashes the pad.
 */
public class Bank extends BasePanel {
	public CustomButton padButton, optionButton, trackButton;

	private Runnable flashTask;

	/** Lights the pad for a moment. */
	public void flash() {
		if (flashTask == null) flashTask = new FlashTask(padButton);
		padButton.post(flashTask);
	}
}
