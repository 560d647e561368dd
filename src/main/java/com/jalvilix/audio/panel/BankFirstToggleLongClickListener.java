/*
 * On a long press, flips trig/accent chaining by passing the inverse of flagEnabled. It then reads
 * flagEnabled again to show ON or OFF as a hint on the pressed button.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press on the accent toggle switches trig/accent chaining.
 */
class BankFirstToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankFirstToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setTrigAccentChained(!owner.flagEnabled, v.getContext());
		((CustomButton) v).showHint("Chain Trig~Acc: " + (owner.flagEnabled ? "ON" : "OFF"));
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
