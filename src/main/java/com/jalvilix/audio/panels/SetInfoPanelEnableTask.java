/*
 * Enables the main toggle when available, dims the index text to 0.65 alpha when not, enables
 * previous and next only when available and not active, and picks the locked or unlocked drawable.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelEnableTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelEnableTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.mainToggle.setEnabled(panel.available);
		panel.indexText.setAlpha(panel.available ? 1.0F : 0.65F);
		panel.prevButton.setEnabled(panel.available && !panel.active);
		panel.nextButton.setEnabled(panel.available && !panel.active);
		BasePanel.setButtonDrawable(panel.lockedView, panel.available ? panel.iconLocked : panel.iconUnlocked);
	}
}
