/*
 * A long press only reports the loop state as a hint on the pressed button and changes nothing.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press shows whether looping is on.
 */
class LoopLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	LoopLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		((CustomButton) v).showHint("Loop: " + (owner.loopEnabled ? "ON" : "OFF"));
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
