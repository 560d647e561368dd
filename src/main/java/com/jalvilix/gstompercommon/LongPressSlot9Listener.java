/*
 * Long press sets mixer panel edit mode 9, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot9Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot9Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(9);
		panel.updateEditMode(9);
		return true;
	}
}
