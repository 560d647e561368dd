/*
 * Click handler that asks the panel host to select the mixer panel's current bank index.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {
	final PanelHost panel;
	ActionOneClickListener(PanelHost panel) {
		this.panel = panel;
	}
	@Override
	public void onClick(View v) {
		panel.selectItem(panel.mixerPanel.bankIndex);
	}
}
