package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Writes the main switch: parameter 42 of the current channel, 1 when checked. In the song
 * editor's info panel it turns chain edit mode on or off; up and down then move the selected
 * chain entry, and the bank follows it.
 */
class MainToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	MainToggleClickListener(MixerPanel owner) {
		this.owner = owner;
		this.panel = null;
	}

	MainToggleClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel != null) {
			owner.chainEditMode = ((CompoundButton) v).isChecked();
			panel.setActive(owner.chainEditMode);
			owner.selectChainEntry(owner.selectedIndex2, true, true);
		} else {
			owner.setChannelParam(owner.currentChannel, 42, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
		}
	}
}
