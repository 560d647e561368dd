package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * Ends a button's press, as lifting the finger would.
 */
class PressReleaseTask implements Runnable {
	final CustomButton button;

	PressReleaseTask(CustomButton button) {
		this.button = button;
	}

	public void run() {
		button.releasePress();
	}
}
