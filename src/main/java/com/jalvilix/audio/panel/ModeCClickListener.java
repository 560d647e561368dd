package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Mode toggle C sets routing bit C; the three bits give the track routing.
 */
class ModeCClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ChannelPanel panel;

	ModeCClickListener(MixerPanel owner, ChannelPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.modeBitC = ((CompoundButton) v).isChecked();
		owner.setRouting(panel.modeBitA, panel.modeBitB, panel.modeBitC);
	}
}
