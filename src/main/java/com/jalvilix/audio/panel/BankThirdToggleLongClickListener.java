package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press on the live-value toggle switches step-edit auto init.
 */
class BankThirdToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankThirdToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setStepEditAutoInit(!owner.controlsBound, v.getContext());
		((CustomButton) v).showHint("Step Edit Auto Init: " + (owner.controlsBound ? "ON" : "OFF"));
		return true;
	}
}
