/*
 * Copies ControlPanel2's stored switch states and patch name to their views.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the effect switches' states and the patch name.
 */
class ControlPanel2Task implements Runnable {
	final ControlPanel2 panel;

	ControlPanel2Task(ControlPanel2 owner) {
		panel = owner;
	}

	public void run() {
		panel.attachToggle.setChecked(panel.effectAttached);
		panel.playToggle.setChecked(panel.effectPlaying);
		panel.activeToggle.setChecked(panel.effectActive);
		panel.activeToggle.setHighlighted(panel.effectLatched);
		// Enabling depends only on active, not on the checked states, so an inactive panel still
		// shows which switches are on.
		panel.attachToggle.setEnabled(panel.active);
		panel.playToggle.setEnabled(panel.active);
		panel.activeToggle.setEnabled(panel.active);
		panel.patchNameButton.setText(panel.patchName);
	}
}
