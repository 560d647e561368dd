package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Master settings menu: the sum effects overview under the master title.
 */
class SettingsMenu1 implements View.OnClickListener {
	final MasterMixerPage owner;

	SettingsMenu1(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissSettingsDialog();
		owner.showNamedInfoDialog();
	}
}
