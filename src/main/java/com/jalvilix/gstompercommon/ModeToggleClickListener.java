/*
 * Toggle handler that pushes the mixer panel's current lane edit mode to the host; the clicked
 * view must be a CompoundButton.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CompoundButton;

class ModeToggleClickListener implements View.OnClickListener {
	final PanelHost panel;
	ModeToggleClickListener(PanelHost panel) {
		this.panel = panel;
	}
	public void onClick(View v) {		
		// Modes 4, 5, 6 and 9 follow the toggle, updating when it is checked and clearing when it
		// is not; every other mode is updated whatever the toggle state.
		switch (panel.mixerPanel.laneEditMode) {
		case 4:
		case 5:
		case 6:
		case 9: {
			if (((CompoundButton) v).isChecked())
				panel.updateEditMode(panel.mixerPanel.laneEditMode);
			else
				panel.clearEditMode(panel.mixerPanel.laneEditMode);
			break;
		}
		default:
			panel.updateEditMode(panel.mixerPanel.laneEditMode);
		}
	}
}
