/*
 * Copies each checked-state change of the compound button into target.glideChecked on the
 * BankView, without writing to the mixer model.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

class PadGlideCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel host;
	final BankView target;

	PadGlideCheckListener(MixerPanel host, BankView target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.glideChecked = isChecked;
	}
}
