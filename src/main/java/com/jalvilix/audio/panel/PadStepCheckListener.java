/*
 * Copies each checked-state change of the compound button into target.stepChecked on the BankView,
 * without writing to the mixer model.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

class PadStepCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel host;
	final BankView target;

	PadStepCheckListener(MixerPanel host, BankView target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.stepChecked = isChecked;
	}
}
