package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the ValueToggle setters.
 */
class ValueToggleTask implements Runnable {
	final ValueToggle panel;

	ValueToggleTask(ValueToggle owner) {
		panel = owner;
	}

	public void run() {
		panel.toggle.setChecked(panel.value != 0);
	}
}
