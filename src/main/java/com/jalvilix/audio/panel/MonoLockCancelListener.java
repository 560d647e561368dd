package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Cancelled: the bound panels show the mono lock state in force again.
 */
class MonoLockCancelListener implements Callback {
	final MixerPanel owner;

	MonoLockCancelListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void invoke() {
		if (owner.channelStripB != null) owner.channelStripB.setMonoLocked(owner.monoLocked);
		if (owner.accentRow != null) owner.accentRow.setMonoLocked(owner.monoLocked);
		if (owner.arrangerPanel != null) owner.arrangerPanel.setMonoLocked(owner.monoLocked);
	}
}
