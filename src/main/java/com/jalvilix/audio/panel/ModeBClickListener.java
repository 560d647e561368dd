package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Mode toggle B sets routing bit B; the three bits give the track routing.
 */
class ModeBClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ChannelPanel panel;

	ModeBClickListener(MixerPanel owner, ChannelPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.modeBitB = ((CompoundButton) v).isChecked();
		owner.setRouting(panel.modeBitA, panel.modeBitB, panel.modeBitC);
	}
}
