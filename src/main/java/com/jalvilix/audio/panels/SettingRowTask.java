package com.jalvilix.audio.panels;

/**
 * Shows the SettingRow's numbers and switches on the views it has.
 */
class SettingRowTask implements Runnable {
	final SettingRow panel;

	SettingRowTask(SettingRow owner) {
		panel = owner;
	}

	public void run() {
		for (int i = 0; i < panel.values.length; i++) {
			if (panel.valueButtons[i] != null) {
				panel.valueButtons[i].setText(String.valueOf(panel.values[i]));
			}
		}
		for (int i = 0; i < panel.flags.length; i++) {
			if (panel.flagToggles[i] != null) {
				panel.flagToggles[i].setChecked(panel.flags[i]);
			}
		}
	}
}
