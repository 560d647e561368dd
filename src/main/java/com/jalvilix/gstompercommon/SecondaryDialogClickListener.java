package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * A menu entry: closes the menu and opens the same list for clearing the recorded values.
 */
class SecondaryDialogClickListener implements View.OnClickListener {
	final AutomationPanel owner;

	SecondaryDialogClickListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
		owner.buildFxChainListDialog().show();
	}
}
