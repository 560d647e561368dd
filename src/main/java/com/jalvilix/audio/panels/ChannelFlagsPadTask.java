/*
 * Redraws a pad strip of ChannelFlags from the fields its pad setters stored: mute, slider lock,
 * link highlight, low/high mode with its labels, and the random amount.
 */
package com.jalvilix.audio.panels;

/**
 * Shows a pad strip's mute, lock, low/high mode, labels and random amount.
 */
class ChannelFlagsPadTask implements Runnable {
	final ChannelFlags panel;

	ChannelFlagsPadTask(ChannelFlags owner) {
		panel = owner;
	}

	public void run() {
		// Only mode 1 counts as high; 0 or any other value selects the low button and the
		// onLabel/offLabel pair.
		final boolean high = panel.mode == 1;
		// Mute 0 checks the toggle, and any other value, such as 1 or -1, clears it.
		panel.enableToggle.setChecked(panel.muteState == 0);
		panel.volumeSlider.setEnabled(!panel.locked);
		panel.panSlider.setEnabled(!panel.locked);
		panel.linkToggle.setHighlighted(panel.lockIndicator);
		panel.lowButton.setSelected(!high);
		panel.highButton.setSelected(high);
		panel.volumeLabel.setText(high ? panel.altOnLabel : panel.onLabel);
		panel.panLabel.setText(high ? panel.altOffLabel : panel.offLabel);
		panel.randomButton.setActivated(panel.inverted);
		panel.randomButton.setText(String.valueOf(panel.value));
	}
}
