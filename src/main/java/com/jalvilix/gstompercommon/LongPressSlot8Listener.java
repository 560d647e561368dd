/*
 * Long press sets mixer panel edit mode 8, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot8Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot8Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(8);
		panel.updateEditMode(8);
		return true;
	}
}
