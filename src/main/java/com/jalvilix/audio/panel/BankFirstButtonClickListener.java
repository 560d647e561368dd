package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Steps the display mode of the pads and the bank view through mute (2), solo (3) and play (4).
 */
class BankFirstButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankFirstButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// the pads' mode steps through mute (2), solo (3) and play (4)
		owner.displayMode = owner.displayMode >= 4 ? 2 : owner.displayMode + 1;
		owner.applyPanelMode();
		owner.refreshPads();
	}
}
