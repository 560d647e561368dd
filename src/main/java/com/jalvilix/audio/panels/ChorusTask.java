/*
 * Redraws the Chorus header from its stored fields whenever a setter posts it.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Chorus setters.
 */
class ChorusTask implements Runnable {
	final Chorus panel;

	ChorusTask(Chorus owner) {
		panel = owner;
	}

	public void run() {
		panel.modeToggle.setChecked(panel.soloMode);
		panel.linkPrevButton.setEnabled(panel.row > 0);
		panel.selectButton.setText(String.valueOf(panel.value));
		panel.selectButton.setHighlighted(panel.valueHighlighted);
		// All seven mode bits go as one level: accent and extended mode on give 1 | 4 = 5.
		BasePanel.setLevel(panel.menuButton, panel.flags);
	}
}
