/*
 * Long press sets mixer panel edit mode 6, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot6Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot6Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(6);
		panel.updateEditMode(6);
		return true;
	}
}
