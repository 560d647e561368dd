/*
 * Applies Macro's stored fields to its switches and buttons; the whole flag word goes to
 * recordButton as one level.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Macro setters.
 */
class MacroTask implements Runnable {
	final Macro panel;

	MacroTask(Macro owner) {
		panel = owner;
	}

	public void run() {
		panel.accentSwitch.setChecked(panel.accent);
		panel.accentSwitch.setEnabled(panel.accentSwitchEnabled);
		panel.altSourceSwitch.setChecked(panel.altSource);
		panel.slideSwitch.setChecked(panel.slide);
		panel.extendedSwitch.setChecked(panel.stripFlag);
		panel.bankButton.setText(String.valueOf(panel.bank + 1));
		// Row 0 is the top, so row up is disabled there.
		panel.rowUpButton.setEnabled(panel.row > 0);
		BasePanel.setLevel(panel.copyButton, panel.macroOption);
		BasePanel.setLevel(panel.recordButton, panel.flags);
	}
}
