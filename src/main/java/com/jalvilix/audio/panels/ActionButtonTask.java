package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the ActionButton setters.
 */
class ActionButtonTask implements Runnable {
	final ActionButton panel;

	ActionButtonTask(ActionButton owner) {
		panel = owner;
	}

	public void run() {
		panel.mainButton.setText(panel.laneName);
		panel.mainButton.setHighlighted(panel.laneActive);
		BasePanel.setLevel(panel.selectButton, panel.laneState);
		panel.accessButton.setText(String.valueOf(panel.accessLevel));
	}
}
