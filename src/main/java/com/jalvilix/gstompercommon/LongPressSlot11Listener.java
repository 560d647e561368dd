/*
 * Long press sets mixer panel edit mode 11, applies the same mode to the host, and returns true to
 * consume the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LongPressSlot11Listener implements View.OnLongClickListener {
	final PanelHost panel;
	LongPressSlot11Listener(PanelHost panel) {
		this.panel = panel;
	}
	public boolean onLongClick(View v) {
		panel.mixerPanel.setEditMode(11);
		panel.updateEditMode(11);
		return true;
	}
}
