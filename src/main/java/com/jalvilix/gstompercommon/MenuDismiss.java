package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * The menu closed in any way: the next request builds it again.
 */
class MenuDismiss implements DialogInterface.OnDismissListener {
	final MasterMixerPage owner;

	MenuDismiss(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.menuDialog = null;
	}
}
