package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of the view (host reset) dialog: unloads the effects of the three strips.
 */
class ShowViewDialogClickListener implements DialogInterface.OnClickListener {
	final AutomationPanel owner;

	ShowViewDialogClickListener(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < 3; i++)
			owner.controller.setGlobalChannelPreset(owner.controller.mixerModel().channels[i], (byte) -1, -1);
		owner.refresh();
	}
}
