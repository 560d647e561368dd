package com.jalvilix.audio.panels;

class TrackSlotIconTask implements Runnable {
	final TrackSlotPanel panel;

	TrackSlotIconTask(TrackSlotPanel trackSlotPanel) {
		panel = trackSlotPanel;
	}

	/**
	 * Shows the icon picked by updateIcon or setSelected, framed while it is the active one.
	 */
	public void run() {
		BasePanel.setButtonDrawable(panel.actionButton, panel.currentIcon);
		panel.actionButton.setHighlighted(panel.iconActive);
	}
}
