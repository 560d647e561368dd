/*
 * Click handler that asks the panel host to select the mixer panel's current part index.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {
	final PanelHost panel;
	ActionTwoClickListener(PanelHost panel) {
		this.panel = panel;
	}
	@Override
	public void onClick(View v) {
		panel.selectItem(panel.mixerPanel.partIndex);
	}
}
