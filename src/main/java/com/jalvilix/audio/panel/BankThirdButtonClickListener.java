package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Shows the trigger view (display mode 4) on the pads and the bank view.
 */
class BankThirdButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankThirdButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.displayMode = 4;
		owner.applyPanelMode();
		owner.refreshPads();
	}
}
