/*
 * Checkbox listener that copies each checked-state change straight into the given CheckableItem's
 * checked field, with no saving or redraw here.
 */
package com.jalvilix.gstompercommon;

import android.widget.CompoundButton;

import com.jalvilix.audio.panel.parts.CheckableItem;

class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
	final PanelHost panel;
	final CheckableItem item;
	CheckedFlagListener(PanelHost panel, CheckableItem item) {
		this.panel = panel;
		this.item = item;
	}
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		item.checked = checked;
	}
}
