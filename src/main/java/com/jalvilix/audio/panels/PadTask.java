/*
 * Copies the Pad's stored knob value, flags, indicator level, colour and option switches onto its
 * views in one pass.
 */
package com.jalvilix.audio.panels;

import android.graphics.PorterDuff;
import android.view.View;

/**
 * Shows the state last stored by the Pad setters.
 */
class PadTask implements Runnable {
	final Pad panel;

	PadTask(Pad owner) {
		panel = owner;
	}

	public void run() {
		panel.sendButton.setText(String.valueOf(panel.knobValue));
		panel.titleButton.setHighlighted(panel.stripFlag);
		BasePanel.setLevel(panel.titleButton, panel.indicator);
		panel.sendButton.setChecked(panel.knobOn);
		// SRC_ATOP tints the background only where it already has pixels, leaving its transparent
		// areas clear.
		panel.titleButton.getBackground().setColorFilter(panel.color, PorterDuff.Mode.SRC_ATOP);
		panel.optionsButton.setEnabled(panel.slotsEnabled);
		panel.optionRow.setVisibility(panel.optionsShown ? View.VISIBLE : View.GONE);
	}
}
