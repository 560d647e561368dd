package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Mode toggle A sets routing bit A; the three bits give the track routing.
 */
class ModeAClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ChannelPanel panel;

	ModeAClickListener(MixerPanel owner, ChannelPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.modeBitA = ((CompoundButton) v).isChecked();
		owner.setRouting(panel.modeBitA, panel.modeBitB, panel.modeBitC);
	}
}
