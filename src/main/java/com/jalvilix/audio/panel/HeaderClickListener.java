package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

class HeaderClickListener implements View.OnClickListener {

	final MixerPanel controller;
	final ChannelPanel state;

	HeaderClickListener(MixerPanel controller, ChannelPanel state) {
		this.controller = controller;
		this.state = state;
	}

	@Override
	public void onClick(View v) {
		// CompoundButton toggles before onClick, so this reads the new state.
		boolean on = ((CompoundButton) v).isChecked();
		controller.delayedStart = on;
		state.setCompact(on);
		// Redraw comes after both updates so it shows the new layout.
		controller.redraw();
	}

}
