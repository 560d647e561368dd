package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Selects the next chain entry; the ends wrap round.
 */
class DownClickListener implements View.OnClickListener {
	final MixerPanel owner;

	DownClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectChainEntry(owner.selectedIndex2 + 1, false, true);
	}
}
