package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The master row's menu button opens the automation menu.
 */
class MasterClickListener implements View.OnClickListener {
	final AutomationPanel owner;

	MasterClickListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showMainDialog();
	}
}
