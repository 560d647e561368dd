/*
 * Long press sets mixer panel edit mode 3, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot3Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot3Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(3);
		panel.updateEditMode(3);
		return true;
	}
}
