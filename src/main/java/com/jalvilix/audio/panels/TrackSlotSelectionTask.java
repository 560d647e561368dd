package com.jalvilix.audio.panels;

class TrackSlotSelectionTask implements Runnable {
	final TrackSlotPanel panel;

	TrackSlotSelectionTask(TrackSlotPanel trackSlotPanel) {
		panel = trackSlotPanel;
	}

	/**
	 * Only a selected slot's button is enabled. Its name view shows the tip icon (iconFirst)
	 * while the tooltip flag is set, otherwise iconSecond.
	 */
	public void run() {
		panel.actionButton.setEnabled(panel.selected);
		BasePanel.setButtonDrawable(panel.nameView, panel.selected && panel.hasTooltip ? panel.iconFirst : panel.iconSecond);
	}
}
