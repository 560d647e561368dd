package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The master section's action button builds the master panel.
 */
class MasterClick implements View.OnClickListener {
	final MasterMixerPage owner;

	MasterClick(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showMasterPanel();
	}
}
