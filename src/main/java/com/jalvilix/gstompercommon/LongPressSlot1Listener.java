/*
 * Long press sets mixer panel edit mode 1, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot1Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot1Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(1);
		panel.updateEditMode(1);
		return true;
	}
}
