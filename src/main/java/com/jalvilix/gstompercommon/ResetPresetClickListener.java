package com.jalvilix.gstompercommon;

import android.view.View;

class ResetPresetClickListener implements View.OnClickListener {
	final PanelHost panel;
	ResetPresetClickListener(PanelHost panel) {
		this.panel = panel;
	}
	public void onClick(View v) {
		// The panel mode is set first, and only then does the view update for mode 0.
		panel.mixerPanel.setEditMode(0);
		panel.updateEditMode(0);
	}
}
