package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Shows the mute view (display mode 2) on the pads and the bank view.
 */
class BankFirstButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankFirstButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.displayMode = 2;
		owner.applyPanelMode();
		owner.refreshPads();
	}
}
