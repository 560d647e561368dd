/*
 * Gives the main toggle iconOff while highlighted and iconOn otherwise, as setHighlighted stored
 * it.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelIconTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelIconTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		BasePanel.setButtonDrawable(panel.mainToggle, panel.highlighted ? panel.iconOff : panel.iconOn);
	}
}
