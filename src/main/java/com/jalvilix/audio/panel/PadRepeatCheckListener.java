/*
 * Copies each checked-state change of the compound button into target.repeatChecked on the
 * BankView, without writing to the mixer model.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

class PadRepeatCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel host;
	final BankView target;

	PadRepeatCheckListener(MixerPanel host, BankView target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.repeatChecked = isChecked;
	}
}
