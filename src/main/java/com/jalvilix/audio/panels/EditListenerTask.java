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
		panel.stepValueText.setText(String.valueOf(panel.midiChannel + 1));
		panel.rangeBar.setValue(panel.modulationValue);
		panel.rangeBar.setAlternate(panel.modulationMode);
		panel.rangeBar.pitchAsDefault = panel.bipolarMode;
		// The mode button names the keys' mode in that mode's skin; the switch shows the range swap.
		String[] labels = { panel.firstModeLabel, panel.secondModeLabel, panel.thirdModeLabel,
				panel.fourthModeLabel, panel.fifthModeLabel, panel.sixthModeLabel };
		android.graphics.drawable.Drawable[] skins = { panel.onDrawable, panel.onSelectedDrawable, panel.muteDrawable,
				panel.soloDrawable, panel.playDrawable, panel.playAltDrawable };
		panel.primaryButton.setText(labels[panel.mode]);
		panel.primaryButton.setBackground(skins[panel.mode]);
		panel.switchButton.setBackground((panel.flags & 8) != 0 ? panel.switchOnDrawable : panel.switchOffDrawable);
		panel.altSwitchButton.setBackground(panel.altSwitchOffDrawable);
		panel.effectButton.setBackground(panel.effectNoneDrawable);
		BasePanel.setLevel(panel.editToggleButton, panel.flags);
	}
}
