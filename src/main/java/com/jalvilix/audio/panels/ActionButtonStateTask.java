package com.jalvilix.audio.panels;

import android.graphics.PorterDuff;

/**
 * Shows a patch row's enabled state, colour (tinting the main button's skin) and selection.
 */
class ActionButtonStateTask implements Runnable {
	final ActionButton panel;

	ActionButtonStateTask(ActionButton owner) {
		panel = owner;
	}

	public void run() {
		panel.mainButton.setEnabled(panel.enabled);
		panel.mainButton.setSelected(panel.selected);
		BasePanel.setLevel(panel.mainButton, panel.activity);
		panel.mainButton.getBackground().setColorFilter(panel.color, PorterDuff.Mode.MULTIPLY);
	}
}
