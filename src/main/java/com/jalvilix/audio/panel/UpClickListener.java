package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects the previous chain entry; the ends wrap round.
 */
class UpClickListener implements View.OnClickListener {
	final MixerPanel owner;

	UpClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectChainEntry(owner.selectedIndex2 - 1, false, true);
	}
}
