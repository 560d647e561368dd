package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Master settings menu: the master parameter list.
 */
class SettingsMenu5 implements View.OnClickListener {
	final MasterMixerPage owner;

	SettingsMenu5(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissSettingsDialog();
		owner.showParamListDialog();
	}
}
