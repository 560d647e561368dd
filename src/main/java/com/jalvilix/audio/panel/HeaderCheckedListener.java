package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final MixerPanel controller;
	final ChannelPanel state;

	HeaderCheckedListener(MixerPanel controller,
			ChannelPanel state) {
		this.controller = controller;
		this.state = state;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean accentOn) {
		// Only the panel flag is stored; no channel parameter is written here.
		state.headerState = accentOn;
	}

}
