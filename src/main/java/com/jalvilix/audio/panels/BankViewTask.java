package com.jalvilix.audio.panels;

/**
 * Shows the bank row's state on whichever shape the screen built.
 */
class BankViewTask implements Runnable {
	final BankView panel;

	BankViewTask(BankView owner) {
		panel = owner;
	}

	public void run() {
		if (panel.firstToggle != null) {
			BasePanel.setLevel(panel.actionButton, panel.flags);
			BasePanel.setLevel(panel.firstButton, panel.labelMode);
			panel.actionButton.setText(String.valueOf(panel.masterValue));
			panel.fourthButton.setText(String.valueOf(panel.row + 1));
		} else {
			BasePanel.setLevel(panel.stickyToggle, panel.flags);
			BasePanel.setLevel(panel.modeButton, panel.padMode);
			BasePanel.setLevel(panel.playButton, panel.playState);
			panel.playButton.setText(String.valueOf(panel.playMode));
			panel.autoInitToggle.setHighlighted(panel.muted);
		}
	}
}
