/*
 * Long press sets mixer panel edit mode 4, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot4Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot4Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(4);
		panel.updateEditMode(4);
		return true;
	}
}
