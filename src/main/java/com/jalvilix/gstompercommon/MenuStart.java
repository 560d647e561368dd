package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the sum and master automation list (a message while automation is locked).
 */
class MenuStart implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuStart(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissMenuDialog();
		owner.createMasterAutomationDialog().show();
	}
}
