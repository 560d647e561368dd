package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of an overview dialog: the menu it was opened from closes too.
 */
class HelpOk implements DialogInterface.OnClickListener {
	final MasterMixerPage owner;

	HelpOk(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissMenuDialog();
	}
}
