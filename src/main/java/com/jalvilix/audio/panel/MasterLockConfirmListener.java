package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Confirmed: applies the master lock state asked for.
 */
class MasterLockConfirmListener implements Callback {
	final MixerPanel owner;
	final boolean locked;

	MasterLockConfirmListener(MixerPanel owner, boolean locked) {
		this.owner = owner;
		this.locked = locked;
	}

	@Override
	public void invoke() {
		owner.setMasterLocked(locked, true);
	}
}
