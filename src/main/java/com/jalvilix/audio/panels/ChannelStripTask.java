/*
 * Redraws the whole ChannelStrip from its stored fields whenever any setter posts it, so setters
 * can run in any order.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the ChannelStrip setters.
 */
class ChannelStripTask implements Runnable {
	final ChannelStrip panel;

	ChannelStripTask(ChannelStrip owner) {
		panel = owner;
	}

	public void run() {
		BasePanel.setLevel(panel.modeButton, panel.adjustTarget);
		panel.checkButton.setChecked(panel.editButtonState);
		panel.enableButton.setHighlighted(panel.editMode);
		// The two edit buttons always light opposite to each other.
		panel.disableButton.setHighlighted(!panel.editMode);
		panel.seekBar.setValueText(String.valueOf(panel.octave));
		// Row 0 disables the previous button; any higher row enables it.
		panel.prevButton.setEnabled(panel.row > 0);
		panel.seekBar.setValue(panel.stepValue);
		panel.seekBar.setAlternate(panel.stepFlag);
		panel.seekBar.pitchAsDefault = panel.secondParamMode;
		panel.linkButton.setChecked(panel.swapped);
		BasePanel.setLevel(panel.applyButton, panel.valueMode);
	}
}
