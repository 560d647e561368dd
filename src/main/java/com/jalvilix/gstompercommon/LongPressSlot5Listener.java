/*
 * Long press sets mixer panel edit mode 5, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot5Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot5Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(5);
		panel.updateEditMode(5);
		return true;
	}
}
