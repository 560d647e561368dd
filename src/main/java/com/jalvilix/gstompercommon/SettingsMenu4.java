package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Master settings menu: the master parameter bypass list.
 */
class SettingsMenu4 implements View.OnClickListener {
	final MasterMixerPage owner;

	SettingsMenu4(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissSettingsDialog();
		owner.createParamAutomationDialog().show();
	}
}
