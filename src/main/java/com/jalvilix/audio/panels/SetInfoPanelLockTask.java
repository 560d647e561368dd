/*
 * While active, shows the range text at full alpha and enables the action, up and down buttons;
 * otherwise shows it at 0.65 alpha and disables them. It also picks the panel drawable and enables
 * previous and next only when available and not active.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelLockTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelLockTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.rangeText.setAlpha(panel.active ? 1.0F : 0.65F);
		panel.actionButton.setEnabled(panel.active);
		panel.upButton.setEnabled(panel.active);
		panel.downButton.setEnabled(panel.active);
		BasePanel.setButtonDrawable(panel.panelView, panel.active ? panel.iconEnabled : panel.iconDisabled);
		panel.prevButton.setEnabled(!panel.active && panel.available);
		panel.nextButton.setEnabled(!panel.active && panel.available);
	}
}
