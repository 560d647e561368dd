/*
 * A long press only reports quantizeEnabled as a hint on the pressed button; the flag is left
 * unchanged.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press shows whether quantizing is on.
 */
class QuantizeLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	QuantizeLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		((CustomButton) v).showHint("Quantize: " + (owner.quantizeEnabled ? "ON" : "OFF"));
		// True consumes the press, so no click follows it.
		return true;
	}
}
