package com.jalvilix.gstompercommon;

import com.jalvilix.audio.playback.EffectSlot;

/**
 * Posted by a strip's select button: opens the effect picker for the slot the strip showed when
 * it was pressed.
 */
class RefreshStripTask implements Runnable {
	final AutomationPanel owner;
	final EffectSlot slot;
	final int index;

	RefreshStripTask(AutomationPanel owner, EffectSlot slot, int index) {
		this.owner = owner;
		this.slot = slot;
		this.index = index;
	}

	public void run() {
		owner.showDialog(new EffectPicker(owner, slot, index));
	}
}
