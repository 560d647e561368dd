/*
 * Redraws a knob-set slot of ChannelFlags from its stored check state and two enable flags.
 */
package com.jalvilix.audio.panels;

/**
 * Shows a knob-set slot's check and which of its controls take input.
 */
class ChannelFlagsSlotTask implements Runnable {
	final ChannelFlags panel;

	ChannelFlagsSlotTask(ChannelFlags owner) {
		panel = owner;
	}

	public void run() {
		// Only checkState 1 checks; 0 or any other value clears.
		panel.enableCheck.setChecked(panel.checkState == 1);
		panel.firstSlider.setEnabled(panel.slidersEnabled);
		panel.secondSlider.setEnabled(panel.slidersEnabled);
		// The XY pad follows the slider flag, so both input forms lock together.
		panel.xyPad.setEnabled(panel.slidersEnabled);
		panel.firstOption.setEnabled(panel.optionsEnabled);
		panel.secondOption.setEnabled(panel.optionsEnabled);
		panel.thirdOption.setEnabled(panel.optionsEnabled);
		panel.fourthOption.setEnabled(panel.optionsEnabled);
	}
}
