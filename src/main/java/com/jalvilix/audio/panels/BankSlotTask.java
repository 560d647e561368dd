package com.jalvilix.audio.panels;

/**
 * Shows a pad slot's availability (enabled, with its playing or disabled skin) and its info text.
 */
class BankSlotTask implements Runnable {
	final Bank slot;

	BankSlotTask(Bank slot) {
		this.slot = slot;
	}

	public void run() {
		slot.padButton.setEnabled(slot.available);
		BasePanel.setButtonDrawable(slot.padButton, slot.available ? slot.playingSkin : slot.disabledSkin);
		if (slot.infoText != null) slot.optionButton.setText(slot.infoText);
	}
}
