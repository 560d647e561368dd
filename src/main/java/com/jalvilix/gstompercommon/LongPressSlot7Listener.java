/*
 * Long press sets mixer panel edit mode 7, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot7Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot7Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(7);
		panel.updateEditMode(7);
		return true;
	}
}
