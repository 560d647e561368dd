/*
 * Stores each checked change of the mute checkbox in target.muteChecked, then calls refreshMute on
 * the BankView with the same value.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

class PadMuteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel host;
	final BankView target;

	PadMuteCheckListener(MixerPanel host, BankView target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.muteChecked = isChecked;
		target.refreshMute(isChecked);
	}
}
