package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Master settings menu: the master overview under the master title.
 */
class SettingsMenu2 implements View.OnClickListener {
	final MasterMixerPage owner;

	SettingsMenu2(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissSettingsDialog();
		owner.showNamedHelpDialog();
	}
}
