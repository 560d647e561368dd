package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Confirmed: applies the mono lock state asked for.
 */
class MonoLockConfirmListener implements Callback {
	final MixerPanel owner;
	final boolean locked;

	MonoLockConfirmListener(MixerPanel owner, boolean locked) {
		this.owner = owner;
		this.locked = locked;
	}

	@Override
	public void invoke() {
		owner.setMonoLocked(locked, true);
	}
}
