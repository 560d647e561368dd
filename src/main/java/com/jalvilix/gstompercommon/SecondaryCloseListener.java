package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of the secondary (effects overview) dialog: closes the menu with it.
 */
class SecondaryCloseListener implements DialogInterface.OnClickListener {
	final AutomationPanel owner;

	SecondaryCloseListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissDialog();
	}
}
