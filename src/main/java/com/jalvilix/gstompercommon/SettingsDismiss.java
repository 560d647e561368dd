package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * The menu closed in any way: the next request builds it again.
 */
class SettingsDismiss implements DialogInterface.OnDismissListener {
	final MasterMixerPage owner;

	SettingsDismiss(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.settingsDialog = null;
	}
}
