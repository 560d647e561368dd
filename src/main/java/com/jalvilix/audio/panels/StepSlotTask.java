package com.jalvilix.audio.panels;

/**
 * Shows the Step's enable toggle and option button.
 */
class StepSlotTask implements Runnable {
	final Step panel;

	StepSlotTask(Step owner) {
		panel = owner;
	}

	public void run() {
		panel.enableToggle.setChecked(panel.enabledState);
		panel.optionButton.setChecked(panel.optionOn);
		panel.optionButton.setText(String.valueOf(panel.optionValue));
	}
}
