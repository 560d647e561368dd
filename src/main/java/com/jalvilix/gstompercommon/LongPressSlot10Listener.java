/*
 * Long press sets mixer panel edit mode 10, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot10Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot10Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(10);
		panel.updateEditMode(10);
		return true;
	}
}
