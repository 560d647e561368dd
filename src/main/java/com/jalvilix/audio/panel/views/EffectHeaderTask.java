package com.jalvilix.audio.panel.views;

/**
 * Shows the state last stored by the EffectHeader setters.
 */
class EffectHeaderTask implements Runnable {
	final EffectHeader panel;

	EffectHeaderTask(EffectHeader owner) {
		panel = owner;
	}

	public void run() {
		panel.moduleToggle.setChecked(panel.moduleActive);
		panel.enableToggle.setChecked(panel.enabledState);
		panel.levelBar.setEnabled(panel.sourceAvailable);
		panel.enableToggle.setEnabled(panel.sourceAvailable);
	}
}
