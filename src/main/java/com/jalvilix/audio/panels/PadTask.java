package com.jalvilix.audio.panels;

import android.view.View;

/**
 * Shows the state last stored by the Pad setters.
 */
class PadTask implements Runnable {
	final Pad panel;

	PadTask(Pad owner) {
		panel = owner;
	}

	public void run() {
		panel.sendButton.setText(String.valueOf(panel.knobValue));
		panel.titleButton.setHighlighted(panel.stripFlag);
		BasePanel.setLevel(panel.titleButton, panel.indicator);
		panel.optionsButton.setText(String.valueOf(panel.level));
		panel.optionsButton.setHighlighted(panel.levelActive);
		panel.optionRow.setVisibility(panel.optionsShown ? View.VISIBLE : View.GONE);
	}
}
