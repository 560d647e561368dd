package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * A menu entry: closes the menu and opens the automation list of the FX parameters, bypasses and the chain (deletes their automation).
 */
class ViewDialogClickListener implements View.OnClickListener {
	final AutomationPanel owner;

	ViewDialogClickListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
		owner.buildFxChainDialog().show();
	}
}
