/*
 * Long press sets mixer panel edit mode 2, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot2Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot2Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(2);
		panel.updateEditMode(2);
		return true;
	}
}
