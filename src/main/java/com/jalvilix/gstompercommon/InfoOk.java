package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of an overview dialog: the menu it was opened from closes too.
 */
class InfoOk implements DialogInterface.OnClickListener {
	final MasterMixerPage owner;

	InfoOk(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissMenuDialog();
	}
}
