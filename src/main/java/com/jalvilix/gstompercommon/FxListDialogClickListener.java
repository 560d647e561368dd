package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * A menu entry: closes the menu and opens the list of the FX parameters whose automation is sent.
 */
class FxListDialogClickListener implements View.OnClickListener {
	final AutomationPanel owner;

	FxListDialogClickListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
		owner.showFxListDialog();
	}
}
