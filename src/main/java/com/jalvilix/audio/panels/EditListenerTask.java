package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the EditListener setters.
 */
class EditListenerTask implements Runnable {
	final EditListener panel;

	EditListenerTask(EditListener owner) {
		panel = owner;
	}

	public void run() {
		panel.channelText.setText(String.valueOf(panel.midiChannel + 1));
		panel.noteButton.setText(String.valueOf(panel.mode >= 4 ? panel.slot + 1 : panel.octave));
		panel.rangeBar.setValue(panel.modulationValue);
		panel.rangeBar.setAlternate(panel.modulationMode);
		panel.rangeBar.pitchAsDefault = panel.bipolarMode;
		BasePanel.setLevel(panel.modeButton, panel.mode);
		BasePanel.setLevel(panel.recordButton, panel.flags);
	}
}
