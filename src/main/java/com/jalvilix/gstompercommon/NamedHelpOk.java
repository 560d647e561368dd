package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of an overview dialog: the menu it was opened from closes too.
 */
class NamedHelpOk implements DialogInterface.OnClickListener {
	final MasterMixerPage owner;

	NamedHelpOk(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissSettingsDialog();
	}
}
