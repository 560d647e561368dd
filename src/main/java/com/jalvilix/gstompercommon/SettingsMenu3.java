package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Master settings menu: the master parameter automation list (a message while automation is locked).
 */
class SettingsMenu3 implements View.OnClickListener {
	final MasterMixerPage owner;

	SettingsMenu3(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissSettingsDialog();
		owner.createParamDialog().show();
	}
}
