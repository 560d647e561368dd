package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press switches chaining of trig and accent (stored as a preference).
 */
class AccentSwitchLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	AccentSwitchLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setTrigAccentChained(!owner.flagEnabled, v.getContext());
		return true;
	}
}
