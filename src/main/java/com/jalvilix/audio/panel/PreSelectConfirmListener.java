package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

/**
 * Confirmed: applies the pre-select state the button asked for.
 */
class PreSelectConfirmListener implements Callback {
	final MixerPanel owner;
	final boolean flag;

	PreSelectConfirmListener(MixerPanel owner, boolean flag) {
		this.owner = owner;
		this.flag = flag;
	}

	@Override
	public void invoke() {
		owner.setPreSelect(flag, true);
	}
}
