package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Shows the enable view (display mode 3) on the pads and the bank view.
 */
class BankSecondButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankSecondButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.displayMode = 3;
		owner.applyPanelMode();
		owner.refreshPads();
	}
}
