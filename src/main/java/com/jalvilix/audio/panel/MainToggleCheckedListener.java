package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Only records the checked state of the main toggle: in the control panel, or in the song
 * editor's info panel, whose toggle shows chain edit mode.
 */
class MainToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final ControlPanel2 panel;
	final SetInfoPanel infoPanel;

	MainToggleCheckedListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
		this.infoPanel = null;
	}

	MainToggleCheckedListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = null;
		this.infoPanel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (infoPanel != null)
			infoPanel.muted = checked;
		else
			panel.mainChecked = checked;
	}
}
