/*
 * Long press sets mixer panel edit mode 0, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot0Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot0Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(0);
		panel.updateEditMode(0);
		return true;
	}
}
