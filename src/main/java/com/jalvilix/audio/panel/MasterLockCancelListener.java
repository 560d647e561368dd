package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Cancelled: the master lock toggles show the lock state in force again.
 */
class MasterLockCancelListener implements Callback {
	final MixerPanel owner;

	MasterLockCancelListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void invoke() {
		owner.refreshMainToggles();
	}
}
