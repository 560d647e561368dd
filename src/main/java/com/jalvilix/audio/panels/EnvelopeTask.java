/*
 * Redraws an Envelope panel from its stored fields: slot highlights, octave text, and the wheel
 * page and flag bits as levels.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Envelope setters.
 */
class EnvelopeTask implements Runnable {
	final Envelope panel;

	EnvelopeTask(Envelope owner) {
		panel = owner;
	}

	public void run() {
		// Only the slot at activeSlot lights; an index outside the array lights none.
		for (int i = 0; i < panel.slots.length; i++) panel.slots[i].button.setHighlighted(i == panel.activeSlot);
		panel.stepButton.setValueText(String.valueOf(panel.octave));
		BasePanel.setLevel(panel.panelButton, panel.wheelIndex);
		BasePanel.setLevel(panel.menuButton, panel.flags);
	}
}
