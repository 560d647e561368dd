package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Clears the FX panel's menu when it closes, so the menu button builds it anew.
 */
class MenuDismissListener implements DialogInterface.OnDismissListener {
	final AutomationPanel owner;

	MenuDismissListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.dialog = null;
	}
}
